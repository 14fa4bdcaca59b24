/*
 * Registers the four home commands and runs them against the per-player home map held in storage.
 * Each handler first goes through Ess for the player and storage checks, then normalizes the typed
 * name with Names.clean, then reads or edits the map. Edits are saved for that player's UUID right
 * away, and visits go through the teleport manager. The home cap comes from limit, which combines
 * a config default with permission tiers, and tab suggestions read the same map.
 */
package dev.ixbetor.essentials.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import dev.ixbetor.essentials.EssentialsConfig;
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
import net.minecraftforge.server.permission.nodes.PermissionNode;

/** /sethome, /home, /delhome, /homes. */
public final class HomeCommands {
    private HomeCommands() {
    }

    /** Имя дома, если его не указали. */
    private static final String DEFAULT_NAME = "home";

    /** Лимит игрока с правом {@link Perms#HOMES_UNLIMITED}. */
    private static final int UNLIMITED = Integer.MAX_VALUE;

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The name argument is greedy, so everything after the command, spaces included, reaches
        // setHome; a name like "a b" therefore fails Names.clean instead of being split into two
        // arguments.
        dispatcher.register(Commands.m_82127_("sethome")
                .requires(Perms.player(Perms.SETHOME))
                .executes(ctx -> setHome(ctx, DEFAULT_NAME))
                .then(Commands.m_82129_("имя", StringArgumentType.greedyString())
                        .suggests(HomeCommands::suggestHomes)
                        .executes(ctx -> setHome(ctx, StringArgumentType.getString(ctx, "имя")))));

        dispatcher.register(Commands.m_82127_("home")
                .requires(Perms.player(Perms.HOME))
                .executes(ctx -> goHome(ctx, DEFAULT_NAME))
                .then(Commands.m_82129_("имя", StringArgumentType.greedyString())
                        .suggests(HomeCommands::suggestHomes)
                        .executes(ctx -> goHome(ctx, StringArgumentType.getString(ctx, "имя")))));

        // delhome has no bare form, so deleting always needs an explicit name, unlike sethome and
        // home, which fall back to "home".
        dispatcher.register(Commands.m_82127_("delhome")
                .requires(Perms.player(Perms.DELHOME))
                .then(Commands.m_82129_("имя", StringArgumentType.greedyString())
                        .suggests(HomeCommands::suggestHomes)
                        .executes(ctx -> delHome(ctx, StringArgumentType.getString(ctx, "имя")))));

        dispatcher.register(Commands.m_82127_("homes")
                .requires(Perms.player(Perms.HOMES))
                .executes(HomeCommands::listHomes));
    }

    private static int setHome(CommandContext<CommandSourceStack> ctx, String raw) {
        ServerPlayer player = Ess.player(ctx);
        if (player == null || !Ess.ready(ctx)) {
            return 0;
        }

        // Null means the name broke the rules (empty, longer than 32 characters, or holding
        // something other than letters, digits, _ and -), and the rules text is shown instead.
        String name = Names.clean(raw);
        if (name == null) {
            ctx.getSource().m_81352_(Text.err(Names.rules()));
            return 0;
        }

        Map<String, Point> homes = IxbetorEssentials.storage().player(player).homes();
        // Overwriting an existing name does not add an entry, so it is allowed even at the cap:
        // with a cap of 2 and homes base and mine, /sethome base moves base, while /sethome farm
        // is refused.
        boolean replacing = homes.containsKey(name);
        int limit = limit(player);
        if (!replacing && homes.size() >= limit) {
            // With a limit of 2 the plural helper picks its second form, giving "Больше 2 домов".
            ctx.getSource().m_81352_(Text.err("Больше " + limit + " "
                    + Text.plural(limit, "дома", "домов", "домов")
                    + " не поставить. Удалите лишний: /delhome <имя>"));
            return 0;
        }

        // The point is taken from where the player stands now, and savePlayer then persists this
        // player's data by UUID.
        homes.put(name, Point.of(player));
        IxbetorEssentials.storage().savePlayer(player.m_20148_());

        // The false flag keeps the confirmation to the player alone.
        ctx.getSource().m_288197_(
                () -> Text.ok(replacing
                        ? "Дом «" + name + "» перенесён сюда."
                        : "Дом «" + name + "» сохранён."),
                false);
        return 1;
    }

    private static int goHome(CommandContext<CommandSourceStack> ctx, String raw) {
        ServerPlayer player = Ess.player(ctx);
        if (player == null || !Ess.ready(ctx)) {
            return 0;
        }

        String name = Names.clean(raw);
        // A name that fails the rules cannot be a stored key, so it is handled as a missing home,
        // and the message echoes the raw text the player typed.
        Point target = name == null ? null : IxbetorEssentials.storage().player(player).homes().get(name);

        if (target == null) {
            ctx.getSource().m_81352_(Text.err("Дома «" + raw + "» нет. Список: /homes"));
            return 0;
        }

        // The arrival message uses the cleaned name, so surrounding spaces the player typed do not
        // appear.
        IxbetorEssentials.teleport().start(player, target, TeleportManager.GROUP_TELEPORT,
                Text.ok("Вы дома: «" + name + "»."));
        return 1;
    }

    private static int delHome(CommandContext<CommandSourceStack> ctx, String raw) {
        ServerPlayer player = Ess.player(ctx);
        if (player == null || !Ess.ready(ctx)) {
            return 0;
        }

        String name = Names.clean(raw);
        Map<String, Point> homes = IxbetorEssentials.storage().player(player).homes();

        // Short-circuiting means remove is only tried on a valid name; remove returning null
        // covers a name that was never stored, and both cases get the same reply. Saving happens
        // only after a real removal.
        if (name == null || homes.remove(name) == null) {
            ctx.getSource().m_81352_(Text.err("Дома «" + raw + "» нет."));
            return 0;
        }

        IxbetorEssentials.storage().savePlayer(player.m_20148_());
        ctx.getSource().m_288197_(() -> Text.ok("Дом «" + name + "» удалён."), false);
        return 1;
    }

    private static int listHomes(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer player = Ess.player(ctx);
        if (player == null || !Ess.ready(ctx)) {
            return 0;
        }

        Map<String, Point> homes = IxbetorEssentials.storage().player(player).homes();

        // An empty list still counts as success and returns 1, with a hint on how to add a home.
        if (homes.isEmpty()) {
            ctx.getSource().m_288197_(
                    () -> Text.info("Домов пока нет. Поставить: /sethome [имя]"), false);
            return 1;
        }

        int limit = limit(player);
        // For 3 homes with a cap of 5 the header reads "Дома (3 из 5):", and with the unlimited
        // permission it reads "без ограничений".
        ctx.getSource().m_288197_(
                () -> Text.info("Дома (" + homes.size()
                        + (limit == UNLIMITED ? ", без ограничений" : " из " + limit) + "):"), false);

        // Each home gets one line in the map's iteration order, with coordinates passed through
        // Math.round: 10.5, 64, -4.5 lists as 11, 64, -4.
        homes.forEach((name, point) -> ctx.getSource().m_288197_(
                () -> Text.accent("  " + name)
                        .m_7220_(Text.info(" — " + point.shortDimension() + " "
                                + Math.round(point.x()) + ", " + Math.round(point.y())
                                + ", " + Math.round(point.z()))),
                false));
        return 1;
    }

    /** Сколько домов можно поставить: наибольшая из выданных ступеней, но не меньше значения из конфига. */
    private static int limit(ServerPlayer player) {
        // The unlimited permission skips the tiers entirely; Integer.MAX_VALUE can never be
        // reached by the map size, so the cap check in setHome never trips.
        if (Perms.has(player, Perms.HOMES_UNLIMITED)) {
            return UNLIMITED;
        }

        int limit = EssentialsConfig.DEFAULT_HOME_LIMIT.get();
        // A tier replaces the limit only if it is higher than the current value and granted, so
        // the result is the largest of the default and the granted tiers whatever the iteration
        // order. With a default of 2 and tiers 5 and 10, holding only the 5 node gives 5; a tier
        // at or below the default never lowers it.
        for (Map.Entry<Integer, PermissionNode<Boolean>> tier : Perms.HOME_LIMITS.entrySet()) {
            if (tier.getKey() > limit && Perms.has(player, tier.getValue())) {
                limit = tier.getKey();
            }
        }
        return limit;
    }

    private static CompletableFuture<Suggestions> suggestHomes(
            CommandContext<CommandSourceStack> ctx, SuggestionsBuilder builder) {
        // The player and storage are read directly rather than through Ess, so tab completion
        // sends no error messages; the console, or a server still starting, just gets no
        // suggestions.
        ServerPlayer player = ctx.getSource().m_230896_();
        if (player == null || IxbetorEssentials.storage() == null) {
            return builder.buildFuture();
        }
        return SharedSuggestionProvider.m_82970_(IxbetorEssentials.storage().player(player).homes().keySet(), builder);
    }
}
