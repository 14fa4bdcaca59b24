package dev.ixbetor.farms.util;

import dev.ixbetor.farms.IxbetorFarms;

import java.lang.reflect.Method;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;

/**
 * Необязательный мост к RPG-моду: если он загружен и у него есть
 * {@code LevelUpService#addXp}, опыт фермы начисляется через него по рефлексии.
 * Иначе мост недоступен и опыт остаётся ванильным.
 */
public final class RpgBridge {
    private static final String RPG_MOD = "yurussrpg";
    private static final String SERVICE = "com.yurussrpg.core.level.LevelUpService";

    /**
     * Guards a single lookup; once set, a failed lookup is never retried.
     */
    private static boolean resolved;
    private static Method addXp;

    private RpgBridge() {
    }

    /**
     * The first call does the reflective lookup, which the server start handler triggers ahead of
     * any farm kill.
     */
    public static boolean available() {
        resolve();
        return addXp != null;
    }

    /**
     * @return начислен ли опыт через RPG-мод
     */
    public static boolean award(ServerPlayer player, long amount) {
        if (amount <= 0L || !available()) {
            return false;
        }
        try {
            // The target is null because addXp is looked up as a static method taking a long.
            addXp.invoke(null, player, amount);
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            // После ошибки мост отключается до перезапуска.
            IxbetorFarms.LOGGER.error("Не смог начислить опыт через {}, дальше выдаю ванильный", SERVICE, e);
            // Clearing the method makes available() false until restart, since resolve never runs
            // again.
            addXp = null;
            return false;
        }
    }

    private static synchronized void resolve() {
        if (resolved) {
            return;
        }
        // Set before the checks, so a missing mod or class also counts as resolved.
        resolved = true;
        if (!ModList.get().isLoaded(RPG_MOD)) {
            IxbetorFarms.LOGGER.info("{} не найден — опыт фермы будет ванильным", RPG_MOD);
            return;
        }
        try {
            Class<?> service = Class.forName(SERVICE);
            // The signature must be exactly addXp(ServerPlayer, long); any other leaves the bridge
            // off.
            addXp = service.getMethod("addXp", ServerPlayer.class, long.class);
            IxbetorFarms.LOGGER.info("Опыт фермы идёт в уровень {}", RPG_MOD);
        } catch (ReflectiveOperationException e) {
            IxbetorFarms.LOGGER.warn("{} есть, но {}#addXp не найден — опыт будет ванильным", RPG_MOD, SERVICE, e);
        }
    }
}
