package dev.ixbetor.essentials.perm;

import dev.ixbetor.essentials.IxbetorEssentials;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;
import net.minecraftforge.server.permission.nodes.PermissionNode;
import net.minecraftforge.server.permission.nodes.PermissionTypes;

/**
 * Все узлы разрешений мода.
 *
 * <p>Узлы регистрируются через {@link PermissionGatherEvent.Nodes}, а
 * проверяются через {@link PermissionAPI}. Обычные команды по умолчанию
 * доступны всем, админские — только op.</p>
 */
public final class Perms {

    /** Уровень op для админских узлов. */
    private static final int ADMIN_LEVEL = 2;

    private Perms() {}

    // ---- Узлы ----

    private static final List<PermissionNode<?>> ALL = new ArrayList<>();

    // ---- Доступны всем ----

    public static final PermissionNode<Boolean> HOME     = everyone("home");
    /**
     * Default true: the command is open to everyone unless a permission handler denies it.
     */
    public static final PermissionNode<Boolean> SETHOME  = everyone("sethome");
    public static final PermissionNode<Boolean> DELHOME  = everyone("delhome");
    public static final PermissionNode<Boolean> HOMES    = everyone("homes");

    public static final PermissionNode<Boolean> WARP     = everyone("warp");
    public static final PermissionNode<Boolean> WARPS    = everyone("warps");
    public static final PermissionNode<Boolean> SPAWN    = everyone("spawn");

    public static final PermissionNode<Boolean> TPA      = everyone("tpa");
    public static final PermissionNode<Boolean> TPAHERE  = everyone("tpahere");
    public static final PermissionNode<Boolean> TPACCEPT = everyone("tpaccept");
    public static final PermissionNode<Boolean> BACK     = everyone("back");
    public static final PermissionNode<Boolean> RTP      = everyone("rtp");

    // ---- Только для op ----

    public static final PermissionNode<Boolean> SETWARP  = admin("setwarp");
    public static final PermissionNode<Boolean> DELWARP  = admin("delwarp");
    public static final PermissionNode<Boolean> SETSPAWN = admin("setspawn");
    public static final PermissionNode<Boolean> RELOAD   = admin("reload");

    // ---- Обход задержек ----

    public static final PermissionNode<Boolean> BYPASS_COOLDOWN = admin("bypass.cooldown");
    /**
     * These bypass nodes use the admin default, so by default only op can skip cooldowns and
     * warmups.
     */
    public static final PermissionNode<Boolean> BYPASS_WARMUP   = admin("bypass.warmup");

    // ---- Лимиты числа домов ----
    // По узлу на каждую ступень; по умолчанию ни одна не выдана.

    public static final int[] HOME_TIERS = {1, 2, 3, 5, 10, 15, 20, 30, 50, 100};

    /**
     * Must be declared before the static block below, which fills it. LinkedHashMap keeps the tier
     * order.
     */
    public static final Map<Integer, PermissionNode<Boolean>> HOME_LIMITS = new LinkedHashMap<>();
    public static final PermissionNode<Boolean> HOMES_UNLIMITED = node("homes.unlimited", false);

    static {
        for (int tier : HOME_TIERS) {
            // A new tier added to HOME_TIERS gets its node here and is registered by gather with
            // no other change.
            HOME_LIMITS.put(tier, node("homes." + tier, false));
        }
    }

    private static PermissionNode<Boolean> everyone(String name) {
        return node(name, true);
    }

    private static PermissionNode<Boolean> admin(String name) {
        return new PermissionNode<>(IxbetorEssentials.MOD_ID, name, PermissionTypes.BOOLEAN,
                (player, uuid, context) -> player != null && player.m_20310_(ADMIN_LEVEL))
                .setInformation(Component.m_237113_(name), Component.m_237113_("ixbetorEssentials: " + name));
    }

    private static PermissionNode<Boolean> node(String name, boolean byDefault) {
        return new PermissionNode<>(IxbetorEssentials.MOD_ID, name, PermissionTypes.BOOLEAN,
                (player, uuid, context) -> byDefault)
                .setInformation(Component.m_237113_(name), Component.m_237113_("ixbetorEssentials: " + name));
    }

    // ---- Gather & resolve ----

    public static void gather(PermissionGatherEvent.Nodes event) {
        // The list is filled only on the first call, so repeated gather events do not register
        // nodes twice.
        if (ALL.isEmpty()) {
            ALL.add(HOME); ALL.add(SETHOME); ALL.add(DELHOME); ALL.add(HOMES);
            ALL.add(WARP); ALL.add(WARPS); ALL.add(SPAWN);
            ALL.add(TPA); ALL.add(TPAHERE); ALL.add(TPACCEPT); ALL.add(BACK); ALL.add(RTP);
            ALL.add(SETWARP); ALL.add(DELWARP); ALL.add(SETSPAWN); ALL.add(RELOAD);
            ALL.add(BYPASS_COOLDOWN); ALL.add(BYPASS_WARMUP);
            ALL.add(HOMES_UNLIMITED);
            ALL.addAll(HOME_LIMITS.values());
        }
        event.addNodes(ALL.toArray(new PermissionNode<?>[0]));
    }

    /**
     * Есть ли у {@code player} разрешение по узлу.
     *
     * <p>Проверка идёт через {@link PermissionAPI}; если он бросает
     * исключение, решает уровень op игрока.</p>
     */
    public static boolean has(ServerPlayer player, PermissionNode<Boolean> node) {
        if (player == null) {
            return false;
        }
        try {
            // A null result is treated as no permission.
            return Boolean.TRUE.equals(PermissionAPI.getPermission(player, node));
        } catch (RuntimeException e) {
            // API разрешений недоступен — проверяем уровень op.
            return player.m_20310_(ADMIN_LEVEL);
        }
    }

    /**
     * Предикат для {@code .requires(...)}: у игрока проверяется узел, у
     * остальных источников — уровень прав {@code consoleLevel}.
     */
    public static Predicate<CommandSourceStack> check(PermissionNode<Boolean> node, int consoleLevel) {
        return source -> {
            ServerPlayer player = source.m_230896_();
            // Консоль и командные блоки проверяются по уровню прав.
            if (player == null) {
                // Sources other than players skip the node and are checked only by level.
                return source.m_6761_(consoleLevel);
            }
            return has(player, node);
        };
    }

    /** Для команд игроков: без игрока хватает уровня 0. */
    public static Predicate<CommandSourceStack> player(PermissionNode<Boolean> node) {
        // Level 0 lets any source that is not a player, such as the console or a command block,
        // pass.
        return check(node, 0);
    }

    /** Для админских команд: без игрока нужен уровень op. */
    public static Predicate<CommandSourceStack> operator(PermissionNode<Boolean> node) {
        // Non-player sources must have op level 2.
        return check(node, ADMIN_LEVEL);
    }
}
