/*
 * Unit-tests the in-memory request queue directly, and the cooldown clock of a standalone
 * TeleportManager against a real server player.
 */
package dev.ixbetor.essentials.teleport;

import static org.junit.jupiter.api.Assertions.*;

import dev.ixbetor.essentials.EssentialsConfig;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Teleport requests and cooldowns kept in memory. */
class QueuesTest {

    @Test
    void latestIsTheNewestRequestAndCancelSentByWithdrawsOnlyTheSendersOwn() throws InterruptedException {
        var tpa = new TpaRequests();
        UUID a = UUID.randomUUID(), b = UUID.randomUUID(), t = UUID.randomUUID(), u = UUID.randomUUID();
        tpa.add(a, t, false);
        // The pause gives the second request a later time, so latest has to choose b over a.
        Thread.sleep(5);
        tpa.add(b, t, true);
        tpa.add(a, u, true);
        assertEquals(b, tpa.latest(t).from());
        // Both of a's requests, to t and to u, are withdrawn, and b's request to t stays the
        // latest.
        assertEquals(2, tpa.cancelSentBy(a));
        assertEquals(b, tpa.latest(t).from());
    }

    @Test
    void aCooldownLastsTheConfiguredSecondsRoundedUp(@TempDir Path dir) throws InterruptedException {
        // A running server supplies the ServerPlayer that the cooldown is keyed to.
        Main main = Main.start(dir);
        main.handle("join Cody");
        var cody = main.server().m_6846_().m_11255_("Cody");
        EssentialsConfig.COOLDOWN_SECONDS.set(1);
        var teleports = new TeleportManager();
        teleports.applyCooldown(cody, TeleportManager.GROUP_TELEPORT);
        Thread.sleep(400);
        // After 0.4 s of a 1 s cooldown, 0.6 s remain and round up to 1; after 1.1 s nothing
        // remains, which gives 0.
        assertEquals(1, teleports.cooldownLeft(cody, TeleportManager.GROUP_TELEPORT));
        Thread.sleep(700);
        assertEquals(0, teleports.cooldownLeft(cody, TeleportManager.GROUP_TELEPORT));
    }
}
