/*
 * Handles the back command: after the shared player and storage checks it reads the player's
 * stored back point and hands it to the teleport manager under the ordinary teleport group, the
 * same group homes use. The tests show that point being set where a player died or where they
 * teleported from.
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
import net.minecraft.server.level.ServerPlayer;

/** /back — к месту смерти или последней телепортации. */
public final class BackCommand {
    private BackCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("back")
                .requires(Perms.player(Perms.BACK))
                .executes(BackCommand::back));
    }

    private static int back(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = Ess.player(ctx);
        if (player == null || !Ess.ready(ctx)) {
            return 0;
        }

        // Null when nothing has been recorded for this player; the command then reports the
        // failure and returns 0 without teleporting.
        Point target = IxbetorEssentials.storage().player(player).back;
        if (target == null) {
            ctx.getSource().m_81352_(Text.err("Возвращаться некуда."));
            return 0;
        }

        // The success text goes to the teleport manager instead of being sent here, so it only
        // appears once the teleport actually happens.
        IxbetorEssentials.teleport().start(player, target, TeleportManager.GROUP_TELEPORT,
                Text.ok("Вы вернулись."));
        return 1;
    }
}
