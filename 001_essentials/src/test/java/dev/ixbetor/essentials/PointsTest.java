/*
 * Plays console lines against a fresh server from ServerLines to check homes, warps and spawn end
 * to end, asserting on printed text and on positions read back through look.
 */
package dev.ixbetor.essentials;

import static org.junit.jupiter.api.Assertions.*;

import dev.ixbetor.essentials.util.Names;

import org.junit.jupiter.api.Test;

/** Homes, warps and spawn. */
class PointsTest extends ServerLines {

    @Test
    void homesAreSetWithinTheLimitListedVisitedAfterTheWarmupAndDeleted() {
        start("join Hana", "move Hana 10.5 64 -4.5", "Hana /sethome base");
        // The cap is lowered only after the first home exists, so the second home fits and the
        // third is refused.
        EssentialsConfig.DEFAULT_HOME_LIMIT.set(2);
        assertPrints(Names.rules(), "Hana /sethome a b");
        assertPrints("Больше 2", "Hana /sethome mine", "Hana /sethome farm");
        // Granting the tier-5 permission lifts the cap, so farm is accepted and /homes reports 3
        // of 5.
        assertPrints("(3 из 5)", "perm Hana yurussessentials.homes.5", "Hana /sethome farm", "Hana /homes");

        // The player is not an operator, so the home teleport waits: nothing happens after 59
        // ticks, and arrival comes on the 60th.
        run("move Hana 0.5 64 0.5", "Hana /home base", "tick 59");
        assertPrints("Вы дома", "tick");
        assertEquals("10.50 64.00 -4.50", at("Hana"));
        run("Hana /delhome base");
        assertPrints("«base» нет", "Hana /home base");
    }

    @Test
    void warpsAreSetByOpsAndUsedByAllWhateverTheCase() {
        start("join Wes", "join Olaf", "op Olaf", "move Olaf 3.5 64 -2.5", "Olaf /setwarp Shop");
        // A non-operator gets the unknown-command reply, because the permission requirement hides
        // setwarp from them.
        assertPrints("Unknown", "Wes /setwarp Shop");
        assertPrints("completions: Shop\n", "tab Wes /warp s");
        // Warp coordinates are rounded in the list: 3.5 becomes 4 and -2.5 becomes -2.
        String list = "[Wes] Варпы (1):\n[Wes]   Shop — overworld 4, 64, -2\n";
        assertEquals(list, run("Wes /warp"));
        assertEquals(list, run("Wes /warps"));

        // Warp lookup ignores case, so SHOP reaches the warp named Shop; the lowercase delwarp
        // below removes it the same way.
        run("Wes /warp SHOP", "tick 60");
        assertEquals("3.50 64.00 -2.50", at("Wes"));
        assertPrints("пока нет", "Olaf /delwarp shop", "Wes /warps");
    }

    @Test
    void spawnIsTheWorldSpawnUntilAnOpSetsIt() {
        start("join Sid", "move Sid 7.5 64 7.5", "Sid /spawn", "tick 60");
        assertEquals("0.50 64.00 0.50", at("Sid"));
        assertPrints("Unknown", "Sid /setspawn");

        // Once the player is an operator, no ticks are needed before checking where /spawn landed.
        run("op Sid", "move Sid 7.5 64 -7.5", "Sid /setspawn", "move Sid 0 64 0", "Sid /spawn");
        assertEquals("7.50 64.00 -7.50", at("Sid"));
    }
}
