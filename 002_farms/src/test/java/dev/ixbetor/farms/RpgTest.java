package dev.ixbetor.farms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.yurussrpg.core.level.LevelUpService;

import org.junit.jupiter.api.Test;

/** Runs alone in surefire's `rpg` execution, the only one with the RPG mod on the class path. */
class RpgTest extends Farm {

    @Test
    void withTheRpgModTheWithdrawnXpGoesIntoItsLevels() {
        collectorWith(50);
        // Steve's vanilla XP stays at 0; the 7 go to the RPG mod's levels.
        has(run("use Steve 2 64 0", "look Steve"), "XP level 0, points 0/7");
        assertEquals(7, LevelUpService.xp(steve().m_20148_()));
    }
}
