/*
 * Checks name cleaning, Russian plural forms and the placement helpers in Locations, the helpers
 * against blocks set in a fresh server's overworld.
 */
package dev.ixbetor.essentials.util;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Names, plurals and where a player can stand. */
class RulesTest {

    @TempDir
    Path dir;

    @Test
    void namesAreTrimmedAndHoldOnlyLettersDigitsUnderscoresAndDashes() {
        // Surrounding spaces are trimmed, and Cyrillic letters count as letters.
        assertEquals("Дом_1-a", Names.clean("  Дом_1-a "));
        // 32 characters is the inclusive upper bound; 33 is rejected below, along with null,
        // blank, inner spaces and slashes.
        assertEquals("x".repeat(32), Names.clean("x".repeat(32)));
        for (String bad : new String[] {null, " ", "x".repeat(33), "a b", "a/b"}) {
            assertNull(Names.clean(bad), bad);
        }
        assertTrue(Names.rules().contains("до " + Names.MAX_LENGTH + " "));
    }

    @Test
    void pluralPicksTheRussianForm() {
        String forms = "";
        // 1 and 21 take the first form, 2, 4 and 22 the second, and 0, 5, 11, 14 and 111 the
        // third, so the teens go to the third despite their last digit.
        for (int n : new int[] {1, 21, 2, 4, 22, 0, 5, 11, 14, 111}) {
            forms += Text.plural(n, "1", "2", "5");
        }
        assertEquals("1122255555", forms);
    }

    private static String xyz(Vec3 v) {
        return v.f_82479_ + " " + v.f_82480_ + " " + v.f_82481_;
    }

    @Test
    void aSpotNeedsRoomForBodyAndHeadAndGroundThatIsNotAirOrLavaAndIsLookedForUpAndDown() {
        Main main = Main.start(dir);
        for (String block : new String[] {"0 318 0 stone", "1 64 0 water", "2 63 0 lava", "8 64 8 stone", "8 65 8 stone"}) {
            main.handle("setblock " + block);
        }
        ServerLevel level = main.server().m_129783_();
        // At 0, 0 only height 64 fits; one block lower and one block higher are refused, and so is
        // the spot on the stone set at 318.
        assertTrue(Locations.fits(level, new BlockPos(0, 64, 0)));
        assertFalse(Locations.fits(level, new BlockPos(0, 63, 0)));
        assertFalse(Locations.fits(level, new BlockPos(0, 65, 0)));
        assertFalse(Locations.fits(level, new BlockPos(0, 319, 0)));
        // Water at the spot is refused unless the extra true argument is passed, while lava
        // underfoot is refused even then.
        assertFalse(Locations.fits(level, new BlockPos(1, 64, 0)));
        assertTrue(Locations.fits(level, new BlockPos(1, 64, 0), true));
        assertFalse(Locations.fits(level, new BlockPos(2, 64, 0), true));

        // safeNear keeps x and z and comes down from 72.3 to the ground at 64.0.
        assertEquals("5.5 64.0 5.5", xyz(Locations.safeNear(level, new Vec3(5.5, 72.3, 5.5))));
        // surface lands on top of the two stacked stones, at the block centre and height 66; over
        // the lava column it returns null.
        assertEquals("8.5 66.0 8.5", xyz(Locations.surface(level, 8, 8)));
        assertNull(Locations.surface(level, 2, 0));
    }
}
