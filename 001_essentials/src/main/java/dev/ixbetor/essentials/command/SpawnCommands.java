/*
 * Registers /spawn, which teleports the caller to the stored spawn point, and /setspawn, which
 * stores the caller's current position as that point. When no point has been stored, /spawn falls
 * back to the spawn of the level held in the server's overworld field. Both handlers return 0
 * before touching storage when Ess.player yields null or Ess.ready fails.
 */
package dev.ixbetor.essentials.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import dev.ixbetor.essentials.IxbetorEssentials;
import dev.ixbetor.essentials.data.Point;
import dev.ixbetor.essentials.perm.Perms;
import dev.ixbetor.essentials.teleport.TeleportManager;
import dev.ixbetor.essentials.util.Text;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** /spawn и /setspawn. */
public final class SpawnCommands {
    private SpawnCommands() {
    }

    /**
     * Both commands take no arguments. /spawn is gated by the player-level permission check and
     * /setspawn by the operator-level one.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("spawn")
                .requires(Perms.player(Perms.SPAWN))
                .executes(SpawnCommands::goSpawn));

        dispatcher.register(Commands.m_82127_("setspawn")
                .requires(Perms.operator(Perms.SETSPAWN))
                .executes(SpawnCommands::setSpawn));
    }

    private static int goSpawn(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = Ess.player(ctx);
        if (player == null || !Ess.ready(ctx)) {
            return 0;
        }

        // A null here means /setspawn has not stored a point. The fallback is computed on each
        // call and is not written back, so a later /setspawn still takes over.
        Point target = IxbetorEssentials.storage().spawn();
        if (target == null) {
            target = worldSpawn(player);
        }

        // The success text is handed to the teleport manager rather than sent here. This uses the
        // same group as warps and accepted tpa requests.
        IxbetorEssentials.teleport().start(player, target, TeleportManager.GROUP_TELEPORT,
                Text.ok("Вы на спавне."));
        return 1;
    }

    private static int setSpawn(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = Ess.player(ctx);
        if (player == null || !Ess.ready(ctx)) {
            return 0;
        }
        IxbetorEssentials.storage().setSpawn(Point.of(player));
        // Passes true, as setwarp and delwarp do, while the private replies in these commands pass
        // false.
        ctx.getSource().m_288197_(() -> Text.ok("Точка /spawn установлена здесь."), true);
        return 1;
    }

    /** «Родная» точка мира — fallback, если /setspawn ещё ни разу не вызывали. */
    private static Point worldSpawn(ServerPlayer player) {
        // The level comes from the player's server, not the player's current level, so a player in
        // another dimension gets the same fallback. Adding 0.5 centres x and z on the block: a
        // spawn block at (100, 64, -20) gives 100.5, 64, -19.5, with pitch 0.
        ServerLevel overworld = player.f_8924_.m_129783_();
        BlockPos pos = overworld.m_220360_();
        return new Point(overworld.m_46472_().m_135782_().toString(),
                pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                overworld.m_220361_(), 0F);
    }
}
