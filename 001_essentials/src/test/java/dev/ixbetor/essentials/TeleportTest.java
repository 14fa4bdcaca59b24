/*
 * Drives teleport requests, back, random teleport and the warmup and cooldown rules through
 * console lines on a fresh server. It checks messages, prefixed with the player they went to, and
 * positions read with look.
 */
package dev.ixbetor.essentials;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Requests, /back, /rtp and the rules every teleport follows. */
class TeleportTest extends ServerLines {

    private static final String NONE = "Нет запросов";

    @Test
    void requestsAreAcceptedDeniedCancelledAndDroppedWhenTheSenderLeavesOrTheyExpire() throws InterruptedException {
        start("join Tia", "join Ugo", "join Vik", "op Tia", "op Ugo");
        // Request expiry is measured in real time, which is why the test later sleeps just past
        // these 10 seconds.
        EssentialsConfig.TPA_TIMEOUT_SECONDS.set(10);
        assertPrints("[Tia] Себе", "Tia /tpa Tia");
        // Operators skip the warmup, so accepting moves the requester at once, and the requester
        // is the one who gets the confirmation.
        assertPrints("[Tia] Вы рядом", "Tia /tpa Ugo", "Ugo /tpaccept");
        // With two requests pending, naming one sender accepts only that request; since it was a
        // here request, the accepting player is the one who gets moved.
        assertPrints("[Ugo] Вы рядом", "Vik /tpahere Ugo", "Tia /tpa Ugo", "Ugo /tpaccept Vik");
        assertPrints("[Tia] Ugo отклонил", "Ugo /tpdeny Tia");
        assertPrints(NONE, "Ugo /tpaccept");

        // Cancelling withdraws both requests the player sent, to two different players, and
        // reports the count.
        assertPrints("запросов: 2", "Tia /tpa Ugo", "Tia /tpa Vik", "Tia /tpacancel");
        // Quitting drops the pending request of the player who left, so nothing is left to accept.
        assertPrints(NONE, "Vik /tpa Ugo", "quit Vik", "Ugo /tpaccept");

        run("Tia /tpa Ugo");
        Thread.sleep(10_100);
        // The 10.1 seconds slept expire the earlier request, while the one sent after rejoining is
        // still there to deny on the next line.
        assertPrints(NONE, "join Vik", "Vik /tpa Ugo", "tick 20", "Ugo /tpdeny Tia");
        assertPrints("отклонил", "Ugo /tpdeny Vik");
    }

    @Test
    void backReturnsToWhereAPlayerTeleportedFromOrDied() {
        start("join Bea", "op Bea", "move Bea 5.5 64 5.5", "Bea /spawn", "Bea /back");
        assertEquals("5.50 64.00 5.50", at("Bea"));
        run("move Bea -8.5 64 2.5", "kill Bea", "Bea /back");
        assertEquals("-8.50 64.00 2.50", at("Bea"));
    }

    @Test
    void rtpLandsOnTheSurfaceWithinTheRadiiAndHasItsOwnCooldownAndSwitch() {
        start("join Rex");
        // A zero warmup lets the random teleport land without any ticks.
        EssentialsConfig.WARMUP_SECONDS.set(0);
        run("Rex /rtp");
        String[] xyz = at("Rex").split(" ");
        double r = Math.hypot(Double.parseDouble(xyz[0]), Double.parseDouble(xyz[2]));
        // The landing must be at height 64 and lie within the configured radii of the origin, with
        // a little slack for rounding.
        assertTrue(r > 499 && r < 5002 && xyz[1].equals("64.00"), at("Rex"));
        // The rtp cooldown is reported as 300 seconds, while /spawn right after is unaffected
        // because it uses the other group.
        assertPrints("через 300", "Rex /rtp");
        assertPrints("Вы на спавне", "Rex /spawn");

        EssentialsConfig.RTP_ENABLED.set(false);
        assertPrints("отключена", "Rex /rtp");
    }

    @Test
    void theWarmupIsCancelledByMovingOrDamageAndOpsSkipItAndTheCooldown() {
        start("join Kai", "move Kai 5.5 64 5.5", "Kai /spawn");
        // Moving half a block during the warmup cancels the teleport.
        assertPrints("сдвинулись", "move Kai 6 64 5.5", "tick");
        // Damage cancels the warmup too, so the player stays where the earlier move left them.
        run("Kai /spawn", "hurt Kai 1", "tick 60");
        assertEquals("6.00 64.00 5.50", at("Kai"));
        assertPrints("ещё 10", "Kai /spawn", "tick 60", "Kai /spawn");

        run("op Kai");
        // Operators skip both the warmup and the cooldown, so two spawns in a row both succeed at
        // once.
        assertEquals("[Kai] Вы на спавне.\n".repeat(2), run("Kai /spawn", "Kai /spawn"));
    }

    @Test
    void aBuriedTargetIsLandedAboveAndOneOverLavaIsRefused() {
        start("join Lia", "op Lia", "setblock 0 64 0 stone", "Lia /spawn");
        // A solid block at the target lifts the landing one block up; lava there instead makes the
        // teleport fail.
        assertEquals("0.50 65.00 0.50", at("Lia"));
        assertPrints("негде", "setblock 0 64 0 lava", "Lia /spawn");
    }
}
