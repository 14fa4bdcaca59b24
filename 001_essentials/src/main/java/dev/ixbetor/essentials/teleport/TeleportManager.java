package dev.ixbetor.essentials.teleport;

import dev.ixbetor.essentials.EssentialsConfig;
import dev.ixbetor.essentials.IxbetorEssentials;
import dev.ixbetor.essentials.data.Point;
import dev.ixbetor.essentials.perm.Perms;
import dev.ixbetor.essentials.util.Locations;
import dev.ixbetor.essentials.util.Text;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * Performs player teleports with warmup, cooldowns, safe landing and the
 * automatic {@code /back} point.
 *
 * <p>Pending warmups and cooldowns are kept in memory only.
 */
public final class TeleportManager {

    /**
     * Immutable: tick() returns a copy with one tick fewer, so the caller must put the copy back
     * into the map or the countdown never advances.
     */
    private record Pending(UUID player, Point target, Vec3 origin, String group, Component done, int ticksLeft) {

        Pending tick() {
            return new Pending(player, target, origin, group, done, ticksLeft - 1);
        }
    }

    /** A player moving farther than this (in blocks) from the starting point cancels the warmup. */
    private static final double MOVE_TOLERANCE = 0.35;

    /** Cooldown groups. Only {@link #GROUP_RTP} has its own length; everything else shares the basic one. */
    public static final String GROUP_TELEPORT = "teleport";

    public static final String GROUP_RTP = "rtp";

    private final Map<UUID, Pending> pending = new HashMap<>();

    private final Map<UUID, Map<String, Long>> cooldowns = new HashMap<>();

    /** Starts a teleport: after a warmup, or immediately when the warmup is off or waived. */
    public boolean start(ServerPlayer player, Point target, String group, Component done) {
        UUID id = player.m_20148_();

        // The cooldown check runs before the pending check, so a player on cooldown gets the
        // cooldown message even while a warmup is already running.
        long left = cooldownLeft(player, group);
        if (left > 0) {
            player.m_213846_(Text.err("Подождите ещё " + left + ' '
                    + Text.plural((int) left, "секунду", "секунды", "секунд") + "."));
            return false;
        }

        // A player has at most one warmup. A second start is refused and does not replace the
        // first.
        if (pending.containsKey(id)) {
            player.m_213846_(Text.warn("Телепортация уже готовится."));
            return false;
        }

        int warmup = EssentialsConfig.WARMUP_SECONDS.get();
        if (warmup > 0 && !Perms.has(player, Perms.BYPASS_WARMUP)) {
            // The warmup is stored in ticks at 20 per second, so 3 seconds becomes 60 ticks.
            pending.put(id, new Pending(id, target, player.m_20182_(), group, done, warmup * 20));
            player.m_213846_(Text.info("Телепортация через " + warmup + ' '
                    + Text.plural(warmup, "секунду", "секунды", "секунд") + ". Не двигайтесь."));
            return true;
        }

        // The cooldown and the done message follow only a successful move. The method still
        // returns true when the move fails, and teleport() reports that failure itself.
        if (teleport(player, target)) {
            applyCooldown(player, group);
            player.m_213846_(done);
        }
        return true;
    }

    /** Drives warmups and cancels them on movement. */
    public void tick(MinecraftServer server) {
        if (pending.isEmpty()) {
            return;
        }

        // Iterates a copy because the loop removes entries from the live map.
        List<Pending> snapshot = new ArrayList<>(pending.values());
        for (Pending p : snapshot) {
            ServerPlayer player = server.m_6846_().m_11259_(p.player());
            // A player who is not found loses the warmup silently.
            if (player == null) {
                pending.remove(p.player());
                continue;
            }

            // Movement is checked before the countdown, so moving on the final tick still cancels.
            if (EssentialsConfig.CANCEL_ON_MOVE.get() && player.m_20182_().m_82554_(p.origin()) > MOVE_TOLERANCE) {
                pending.remove(p.player());
                player.m_213846_(Text.err("Телепортация отменена: вы сдвинулись."));
                continue;
            }

            // With 60 ticks stored, the 60th call reaches 0 and performs the move.
            Pending next = p.tick();
            if (next.ticksLeft() > 0) {
                pending.put(p.player(), next);
                continue;
            }

            // Removed before the move, so a failed move is not retried on later ticks.
            pending.remove(p.player());
            if (teleport(player, p.target())) {
                applyCooldown(player, p.group());
                player.m_213846_(p.done());
            }
        }
    }

    /** Cancels a player's warmup when they take damage, if the config asks for it. */
    public void onDamage(UUID id) {
        if (!EssentialsConfig.CANCEL_ON_DAMAGE.get()) {
            return;
        }
        // Cancelled silently for the player; the cancellation is only logged.
        if (pending.remove(id) != null) {
            IxbetorEssentials.LOGGER.debug("Телепортация {} отменена уроном", id);
        }
    }

    /** Drops any pending warmup for a player. */
    public void forget(UUID id) {
        pending.remove(id);
    }

    /** Cancels a player's own warmup. */
    public boolean cancel(ServerPlayer player) {
        return pending.remove(player.m_20148_()) != null;
    }

    /** Seconds left on a cooldown, {@code 0} when the group is free. */
    public long cooldownLeft(ServerPlayer player, String group) {
        // The bypass only hides the cooldown. applyCooldown still records it.
        if (Perms.has(player, Perms.BYPASS_COOLDOWN)) {
            return 0;
        }
        Map<String, Long> byGroup = cooldowns.get(player.m_20148_());
        if (byGroup == null) {
            return 0;
        }
        Long until = byGroup.get(group);
        if (until == null) {
            return 0;
        }
        // Rounds up, so any remaining time shows as at least 1 second. For example, 1500 ms left
        // gives 2.
        long leftMs = until - System.currentTimeMillis();
        return leftMs > 0 ? (leftMs + 999) / 1000 : 0;
    }

    /** Starts the group's cooldown, if one is configured. */
    public void applyCooldown(ServerPlayer player, String group) {
        // Every group except rtp, including unknown ones, uses the basic length.
        int seconds = GROUP_RTP.equals(group)
                ? EssentialsConfig.RTP_COOLDOWN_SECONDS.get()
                : EssentialsConfig.COOLDOWN_SECONDS.get();
        // Zero or negative disables the cooldown and leaves any running one untouched.
        if (seconds <= 0) {
            return;
        }
        // Multiplying by 1000L keeps the arithmetic in long, so large second counts do not
        // overflow int.
        cooldowns
                .computeIfAbsent(player.m_20148_(), id -> new HashMap<>())
                .put(group, System.currentTimeMillis() + seconds * 1000L);
    }

    /** Performs the move itself: safe landing, the {@code /back} point, then the teleport. */
    public boolean teleport(ServerPlayer player, Point target) {
        ServerLevel level = target.level(player.f_8924_);
        if (level == null) {
            player.m_213846_(Text.err("Мир «" + target.shortDimension() + "» на сервере не найден."));
            return false;
        }

        Vec3 destination = new Vec3(target.x(), target.y(), target.z());
        // The spot found may differ in y from the target by up to 16 blocks. Failing here aborts
        // before the /back point is written.
        if (EssentialsConfig.SAFE_LANDING.get()) {
            Vec3 safe = Locations.safeNear(level, destination);
            if (safe == null) {
                player.m_213846_(Text.err("В точке назначения негде встать."));
                return false;
            }
            destination = safe;
        }

        // The /back point is taken from the current position only once every check has passed, and
        // it is saved at once.
        if (EssentialsConfig.BACK_ON_TELEPORT.get()) {
            IxbetorEssentials.storage().player(player).back = Point.of(player);
            IxbetorEssentials.storage().savePlayer(player.m_20148_());
        }

        player.m_8127_();
        player.m_8999_(level, destination.f_82479_, destination.f_82480_, destination.f_82481_, target.yaw(), target.pitch());
        player.m_183634_();
        return true;
    }
}
