/*
 * Random teleport: after the player, storage, on/off switch and cooldown checks, find picks random
 * points in a ring around the overworld spawn. It asks Locations.surface for a standing spot at
 * each point until one works or the attempts run out. The spot becomes an overworld Point with
 * zero yaw and pitch and goes to the teleport manager under the rtp group, whose cooldown is kept
 * apart from ordinary teleports.
 */
package dev.ixbetor.essentials.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import dev.ixbetor.essentials.EssentialsConfig;
import dev.ixbetor.essentials.IxbetorEssentials;
import dev.ixbetor.essentials.data.Point;
import dev.ixbetor.essentials.perm.Perms;
import dev.ixbetor.essentials.teleport.TeleportManager;
import dev.ixbetor.essentials.util.Locations;
import dev.ixbetor.essentials.util.Text;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

/** /rtp — в случайную точку верхнего мира. */
public final class RtpCommand {
    private RtpCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("rtp")
                .requires(Perms.player(Perms.RTP))
                .executes(RtpCommand::rtp));
    }

    private static int rtp(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = Ess.player(ctx);
        if (player == null || !Ess.ready(ctx)) {
            return 0;
        }

        if (!EssentialsConfig.RTP_ENABLED.get()) {
            ctx.getSource().m_81352_(Text.err("Случайная телепортация отключена."));
            return 0;
        }

        // Перезарядку проверяем до поиска: генерация чанков дорога.
        long left = IxbetorEssentials.teleport().cooldownLeft(player, TeleportManager.GROUP_RTP);
        // left is in whole seconds, rounded up as QueuesTest checks; the cast to int only feeds
        // the plural form.
        if (left > 0) {
            ctx.getSource().m_81352_(Text.err("/rtp будет доступна через " + left + " "
                    + Text.plural((int) left, "секунду", "секунды", "секунд") + "."));
            return 0;
        }

        // The search always runs in the overworld, whatever dimension the player is in.
        ServerLevel level = player.f_8924_.m_129783_();
        Vec3 spot = find(level);
        if (spot == null) {
            ctx.getSource().m_81352_(Text.err("Не нашлось безопасного места. Попробуйте ещё раз."));
            return 0;
        }

        Point target = new Point(level.m_46472_().m_135782_().toString(),
                spot.f_82479_, spot.f_82480_, spot.f_82481_, 0F, 0F);
        IxbetorEssentials.teleport().start(player, target, TeleportManager.GROUP_RTP,
                Text.ok("Случайная точка: " + Math.round(spot.f_82479_) + ", " + Math.round(spot.f_82481_) + "."));
        return 1;
    }

    /** Первая безопасная поверхность на случайном расстоянии от спавна мира или {@code null}. */
    private static Vec3 find(ServerLevel level) {
        int min = EssentialsConfig.RTP_MIN_RADIUS.get();
        // If the configured maximum is below the minimum, it is raised to the minimum, so the
        // bound below stays at least 1 and every distance equals the minimum.
        int max = Math.max(min, EssentialsConfig.RTP_MAX_RADIUS.get());
        BlockPos center = level.m_220360_();
        RandomSource random = level.m_213780_();

        // The attempt count is reread on each pass; with zero attempts find always returns null.
        for (int i = 0; i < EssentialsConfig.RTP_ATTEMPTS.get(); i++) {
            double angle = random.m_188500_() * Math.PI * 2;
            // nextInt(max - min + 1) yields 0 to max - min, so distance lies in [min, max]
            // inclusive: min 500 and max 5000 give 500 to 5000.
            int distance = min + random.m_188503_(max - min + 1);
            // Turns the polar pick into block offsets: angle 0 and distance 500 around a spawn at
            // 0, 0 give x 500 and z 0, and rounding keeps the point within half a block of the
            // ring.
            int x = center.m_123341_() + (int) Math.round(Math.cos(angle) * distance);
            int z = center.m_123343_() + (int) Math.round(Math.sin(angle) * distance);

            Vec3 spot = Locations.surface(level, x, z);
            if (spot != null) {
                return spot;
            }
        }
        return null;
    }
}
