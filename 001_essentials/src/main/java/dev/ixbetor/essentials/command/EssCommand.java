/*
 * Registers an operator-gated ess command whose reload child rereads the stored data from disk and
 * reports how many warps are loaded afterwards.
 */
package dev.ixbetor.essentials.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import dev.ixbetor.essentials.IxbetorEssentials;
import dev.ixbetor.essentials.perm.Perms;
import dev.ixbetor.essentials.util.Text;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/** /ess reload — перечитать варпы и спавн с диска. */
public final class EssCommand {
    private EssCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("ess")
                .requires(Perms.operator(Perms.RELOAD))
                .then(Commands.m_82127_("reload")
                        .executes(EssCommand::reload)));
    }

    private static int reload(CommandContext<CommandSourceStack> ctx) {
        if (!Ess.ready(ctx)) {
            return 0;
        }

        // The count is read after load, so it reflects what was just read: 3 warps gives "3 варпа"
        // and 5 gives "5 варпов".
        IxbetorEssentials.storage().load();
        int warps = IxbetorEssentials.storage().warps().size();

        // Passing true, unlike the false used by the player commands, also relays the message to
        // other operators and to the server log.
        ctx.getSource().m_288197_(() -> Text.ok("Данные перечитаны: "
                + warps + " " + Text.plural(warps, "варп", "варпа", "варпов") + "."), true);
        return 1;
    }
}
