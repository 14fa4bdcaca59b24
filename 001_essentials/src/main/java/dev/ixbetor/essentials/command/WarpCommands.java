/*
 * Registers commands that teleport to, list, create or move, and delete named warps kept in the
 * mod's storage. Raw text from a greedy argument goes through Names.clean before any lookup or
 * write, and a null from it counts as invalid. Error messages echo the raw input, while success
 * messages show the cleaned name. Every name argument suggests the stored warp names, and /warp
 * with no argument runs the same listing as /warps.
 */
package dev.ixbetor.essentials.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import dev.ixbetor.essentials.IxbetorEssentials;
import dev.ixbetor.essentials.data.Point;
import dev.ixbetor.essentials.perm.Perms;
import dev.ixbetor.essentials.teleport.TeleportManager;
import dev.ixbetor.essentials.util.Names;
import dev.ixbetor.essentials.util.Text;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.server.level.ServerPlayer;

/** /warp, /warps, /setwarp, /delwarp. */
public final class WarpCommands {
    private WarpCommands() {
    }

    /**
     * greedyString takes the rest of the line, so a name may contain spaces before cleaning.
     * /setwarp and /delwarp need the operator check; /warp and /warps need the player check.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("warp")
                .requires(Perms.player(Perms.WARP))
                // /warp без имени — это список, а не подсказка ошибки.
                .executes(WarpCommands::listWarps)
                .then(Commands.m_82129_("имя", StringArgumentType.greedyString())
                        .suggests(WarpCommands::suggestWarps)
                        .executes(ctx -> goWarp(ctx, StringArgumentType.getString(ctx, "имя")))));

        dispatcher.register(Commands.m_82127_("warps")
                .requires(Perms.player(Perms.WARPS))
                .executes(WarpCommands::listWarps));

        dispatcher.register(Commands.m_82127_("setwarp")
                .requires(Perms.operator(Perms.SETWARP))
                .then(Commands.m_82129_("имя", StringArgumentType.greedyString())
                        .suggests(WarpCommands::suggestWarps)
                        .executes(ctx -> setWarp(ctx, StringArgumentType.getString(ctx, "имя")))));

        dispatcher.register(Commands.m_82127_("delwarp")
                .requires(Perms.operator(Perms.DELWARP))
                .then(Commands.m_82129_("имя", StringArgumentType.greedyString())
                        .suggests(WarpCommands::suggestWarps)
                        .executes(ctx -> delWarp(ctx, StringArgumentType.getString(ctx, "имя")))));
    }

    private static int goWarp(CommandContext<CommandSourceStack> ctx, String raw) {
        ServerPlayer player = Ess.player(ctx);
        if (player == null || !Ess.ready(ctx)) {
            return 0;
        }

        String name = Names.clean(raw);
        // An invalid name is given the same not-found treatment as an unknown one, with no
        // separate rules message.
        Point target = name == null ? null : IxbetorEssentials.storage().warp(name);

        if (target == null) {
            ctx.getSource().m_81352_(Text.err("Варпа «" + raw + "» нет. Список: /warps"));
            return 0;
        }

        IxbetorEssentials.teleport().start(player, target, TeleportManager.GROUP_TELEPORT,
                Text.ok("Вы на месте: «" + name + "»."));
        return 1;
    }

    /**
     * Needs only Ess.ready and no player, so a non-player source can list warps. An empty map
     * still returns 1 because listing nothing is not a failure.
     */
    private static int listWarps(CommandContext<CommandSourceStack> ctx) {
        if (!Ess.ready(ctx)) {
            return 0;
        }

        Map<String, Point> warps = IxbetorEssentials.storage().warps();

        if (warps.isEmpty()) {
            ctx.getSource().m_288197_(
                    () -> Text.info("Варпов пока нет."), false);
            return 1;
        }

        ctx.getSource().m_288197_(
                () -> Text.info("Варпы (" + warps.size() + "):"), false);

        // Each warp is sent as its own line, with coordinates rounded to whole numbers. For
        // example, 100.5, 64, -19.5 show as 101, 64, -19, since Math.round rounds halves upward.
        warps.forEach((name, point) -> ctx.getSource().m_288197_(
                () -> Text.accent("  " + name)
                        .m_7220_(Text.info(" — " + point.shortDimension() + " "
                                + Math.round(point.x()) + ", " + Math.round(point.y())
                                + ", " + Math.round(point.z()))),
                false));
        return 1;
    }

    private static int setWarp(CommandContext<CommandSourceStack> ctx, String raw) {
        ServerPlayer player = Ess.player(ctx);
        if (player == null || !Ess.ready(ctx)) {
            return 0;
        }

        String name = Names.clean(raw);
        if (name == null) {
            ctx.getSource().m_81352_(Text.err(Names.rules()));
            return 0;
        }

        // Existence is checked before the write only to choose between the moved and created
        // messages; the same name is written either way.
        boolean replacing = IxbetorEssentials.storage().warp(name) != null;
        IxbetorEssentials.storage().setWarp(name, Point.of(player));

        ctx.getSource().m_288197_(
                () -> Text.ok(replacing
                        ? "Варп «" + name + "» перенесён сюда."
                        : "Варп «" + name + "» создан."),
                true);
        return 1;
    }

    private static int delWarp(CommandContext<CommandSourceStack> ctx, String raw) {
        if (!Ess.ready(ctx)) {
            return 0;
        }

        String name = Names.clean(raw);

        // The name check short-circuits, so deleteWarp runs only for a valid name. Its false
        // result and an invalid name share one error message.
        if (name == null || !IxbetorEssentials.storage().deleteWarp(name)) {
            ctx.getSource().m_81352_(Text.err("Варпа «" + raw + "» нет."));
            return 0;
        }

        ctx.getSource().m_288197_(() -> Text.ok("Варп «" + name + "» удалён."), true);
        return 1;
    }

    private static CompletableFuture<Suggestions> suggestWarps(
            CommandContext<CommandSourceStack> ctx, SuggestionsBuilder builder) {
        // A null storage yields an empty suggestion list instead of failing on the next line.
        if (IxbetorEssentials.storage() == null) {
            return builder.buildFuture();
        }
        // Completions are the keys of the stored warp map, matched against what has been typed so
        // far.
        return SharedSuggestionProvider.m_82970_(IxbetorEssentials.storage().warps().keySet(), builder);
    }
}
