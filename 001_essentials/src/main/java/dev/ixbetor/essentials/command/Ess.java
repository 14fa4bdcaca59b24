package dev.ixbetor.essentials.command;

import com.mojang.brigadier.context.CommandContext;

import dev.ixbetor.essentials.IxbetorEssentials;
import dev.ixbetor.essentials.util.Text;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** Общие проверки в начале обработчиков команд. */
public final class Ess {
    private Ess() {
    }

    /** Игрок, вызвавший команду, или {@code null} — тогда источнику уже сказано, что команда только для игроков. */
    public static ServerPlayer player(CommandContext<CommandSourceStack> ctx) {
        // Null when the source is not a player, for example the server console.
        ServerPlayer player = ctx.getSource().m_230896_();
        if (player == null) {
            ctx.getSource().m_81352_(Text.err("Эта команда только для игроков."));
        }
        return player;
    }

    /** Загружено ли хранилище; до запуска сервера — нет, и источнику об этом сказано. */
    public static boolean ready(CommandContext<CommandSourceStack> ctx) {
        // Every handler calls this before it touches storage(), because storage() is null until
        // the server has started.
        if (IxbetorEssentials.storage() != null) {
            return true;
        }
        ctx.getSource().m_81352_(Text.err("Сервер ещё запускается, попробуйте чуть позже."));
        return false;
    }
}
