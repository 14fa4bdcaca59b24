/*
 * Lets a player ask to go to another player (/tpa) or to bring another player over (/tpahere), and
 * lets the target accept or deny or the sender withdraw. request stores an entry in the shared
 * TpaRequests, keyed by the sender and target UUIDs and carrying a here flag. answer finds that
 * entry, removes it, and on acceptance starts a teleport through the teleport manager. cancel
 * drops the entries the caller has sent. Which player moves depends only on the stored here flag,
 * not on who runs the answering command.
 */
package dev.ixbetor.essentials.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.ixbetor.essentials.EssentialsConfig;
import dev.ixbetor.essentials.IxbetorEssentials;
import dev.ixbetor.essentials.data.Point;
import dev.ixbetor.essentials.perm.Perms;
import dev.ixbetor.essentials.teleport.TeleportManager;
import dev.ixbetor.essentials.teleport.TpaRequests;
import dev.ixbetor.essentials.util.Text;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

/** /tpa, /tpahere, /tpaccept, /tpdeny, /tpacancel — запросы на телепорт. */
public final class TpaCommands {
    private TpaCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("tpa")
                .requires(Perms.player(Perms.TPA))
                .then(Commands.m_82129_("игрок", EntityArgument.m_91466_())
                        .executes(ctx -> request(ctx, false))));

        dispatcher.register(Commands.m_82127_("tpahere")
                .requires(Perms.player(Perms.TPAHERE))
                .then(Commands.m_82129_("игрок", EntityArgument.m_91466_())
                        .executes(ctx -> request(ctx, true))));

        // Without a player argument, the caller's latest request is answered; with one, only that
        // sender's request is answered. /tpdeny reuses the TPACCEPT permission and /tpacancel
        // reuses TPA.
        dispatcher.register(Commands.m_82127_("tpaccept")
                .requires(Perms.player(Perms.TPACCEPT))
                .executes(ctx -> answer(ctx, null, true))
                .then(Commands.m_82129_("игрок", EntityArgument.m_91466_())
                        .executes(ctx -> answer(ctx, EntityArgument.m_91474_(ctx, "игрок"), true))));

        dispatcher.register(Commands.m_82127_("tpdeny")
                .requires(Perms.player(Perms.TPACCEPT))
                .executes(ctx -> answer(ctx, null, false))
                .then(Commands.m_82129_("игрок", EntityArgument.m_91466_())
                        .executes(ctx -> answer(ctx, EntityArgument.m_91474_(ctx, "игрок"), false))));

        dispatcher.register(Commands.m_82127_("tpacancel")
                .requires(Perms.player(Perms.TPA))
                .executes(TpaCommands::cancel));
    }

    private static int request(CommandContext<CommandSourceStack> ctx, boolean here)
            throws CommandSyntaxException {
        ServerPlayer from = Ess.player(ctx);
        if (from == null) {
            return 0;
        }

        ServerPlayer to = EntityArgument.m_91474_(ctx, "игрок");
        // Compares UUIDs, so a request to oneself is rejected before anything is stored.
        if (to.m_20148_().equals(from.m_20148_())) {
            ctx.getSource().m_81352_(Text.err("Себе запрос не отправить."));
            return 0;
        }

        // The here flag is stored with the entry because answer later uses it to decide who moves
        // and who stays.
        IxbetorEssentials.tpa().add(from.m_20148_(), to.m_20148_(), here);

        // ttl is read from config only for the target's message, and Text.plural picks the noun
        // form for it. This method schedules no expiry.
        int ttl = EssentialsConfig.TPA_TIMEOUT_SECONDS.get();
        String who = from.m_36316_().getName();

        to.m_213846_(Text.accent(who)
                .m_7220_(here
                        ? Text.info(" просит вас телепортироваться к нему.")
                        : Text.info(" просит телепортироваться к вам.")));
        to.m_213846_(Text.info("Ответьте /tpaccept или /tpdeny — запрос живёт "
                + ttl + " " + Text.plural(ttl, "секунду", "секунды", "секунд") + "."));

        ctx.getSource().m_288197_(() -> Text.ok("Запрос отправлен игроку "
                + to.m_36316_().getName() + "."), false);
        return 1;
    }

    private static int answer(CommandContext<CommandSourceStack> ctx,
                              ServerPlayer from, boolean accept) {
        ServerPlayer me = Ess.player(ctx);
        if (me == null) {
            return 0;
        }

        TpaRequests requests = IxbetorEssentials.tpa();
        // A null from means no name was given, so the latest request to me is used. Otherwise only
        // the entry from that exact sender matches, and a null result covers both cases.
        TpaRequests.Request request = from == null
                ? requests.latest(me.m_20148_())
                : requests.from(me.m_20148_(), from.m_20148_());

        if (request == null) {
            ctx.getSource().m_81352_(Text.err("Нет запросов, на которые можно ответить."));
            return 0;
        }

        // The sender is looked up by UUID among online players. The entry is removed before the
        // null check, so a request whose sender has left is discarded rather than kept.
        ServerPlayer sender = me.f_8924_.m_6846_().m_11259_(request.from());
        requests.remove(me.m_20148_(), request.from());

        if (sender == null) {
            ctx.getSource().m_81352_(Text.err("Игрок уже вышел."));
            return 0;
        }

        // A denial only informs both sides; no teleport is started and the entry is already gone.
        if (!accept) {
            ctx.getSource().m_288197_(() -> Text.info("Запрос отклонён."), false);
            sender.m_213846_(Text.warn(me.m_36316_().getName()
                    + " отклонил запрос."));
            return 1;
        }

        // Цель телепортации и точка назначения зависят от вида запроса.
        ServerPlayer moving = request.here() ? me : sender;
        // For /tpa (here false) the sender moves to the answerer; for /tpahere (here true) the
        // answerer moves to the sender. The target is the anchor's position at the moment of
        // acceptance.
        ServerPlayer anchor = request.here() ? sender : me;
        Point target = Point.of(anchor);

        IxbetorEssentials.teleport().start(moving, target, TeleportManager.GROUP_TELEPORT,
                Text.ok("Вы рядом с " + anchor.m_36316_().getName() + "."));

        ctx.getSource().m_288197_(() -> Text.ok("Запрос принят."), false);
        // Compares player object identity, so the same player never gets both the reply and the
        // sender notice.
        if (sender != me) {
            sender.m_213846_(Text.ok(me.m_36316_().getName() + " принял запрос."));
        }
        return 1;
    }

    private static int cancel(CommandContext<CommandSourceStack> ctx) {
        ServerPlayer me = Ess.player(ctx);
        if (me == null) {
            return 0;
        }

        // The returned count is how many entries were withdrawn. Zero is reported as a failure and
        // returns 0.
        int cancelled = IxbetorEssentials.tpa().cancelSentBy(me.m_20148_());
        if (cancelled == 0) {
            ctx.getSource().m_81352_(Text.err("У вас нет отправленных запросов."));
            return 0;
        }

        ctx.getSource().m_288197_(() -> Text.ok("Отменено запросов: " + cancelled + "."), false);
        return 1;
    }
}
