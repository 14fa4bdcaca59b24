/*
 * Farm tests on the shared server base: registration and config, how spikes deal impact and bleed
 * damage, how they move items into a container below, and how XP collectors gather, store, give
 * out and keep experience. Results come from recorded hurt events, from look output, and from
 * collector stored values, with orbs totalling the orb values that look lines print.
 */
package dev.ixbetor.farms;

import static org.junit.jupiter.api.Assertions.*;

import dev.ixbetor.farms.block.SpikesBlockEntity;
import dev.ixbetor.farms.block.XpCollectorBlockEntity;
import dev.ixbetor.farms.util.RpgBridge;

import java.nio.file.Files;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class FarmsTest extends Farm {

    /** The sum of the XP orbs that the lines' `look`s show. */
    int orbs(String... lines) {
        // Each "XP n" match in the combined output is one orb of value n, and all the values are
        // summed.
        return Pattern.compile("XP (\\d+)").matcher(run(lines)).results().mapToInt(m -> Integer.parseInt(m.group(1))).sum();
    }

    @Test
    void loadsBothBlocksTheirItemsAndBlockEntitiesTheTabAndTheServerConfig() throws Exception {
        for (String name : List.of("spikes", "xp_collector")) {
            ResourceLocation id = new ResourceLocation("yurussfarms", name);
            // Each id has both a block and an item, and the item is the very one the block
            // reports.
            assertSame(ForgeRegistries.ITEMS.getValue(id), ForgeRegistries.BLOCKS.getValue(id).m_5456_());
            run("setblock 0 64 0 " + id);
            // The block entity placed under each id has the type registered under that same id.
            assertSame(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id), level.m_7702_(new BlockPos(0, 64, 0)).m_58903_());
        }
        // The farms creative tab holds one of each block item, spikes first.
        assertEquals("[1 yurussfarms:spikes, 1 yurussfarms:xp_collector]", ForgeRegistries.get(Registries.f_279569_)
                .getValue(new ResourceLocation("yurussfarms:farms")).m_261235_().toString());
        // The server config file is written out with the default impact damage.
        has(Files.readString(dir.resolve("config/yurussfarms-server.toml")), "spikeImpactDamage = 2.0");
        // Forge 47 refuses a mod jar without it.
        has(new String(IxbetorFarms.class.getResourceAsStream("/pack.mcmeta").readAllBytes()), "\"pack_format\": 15");
    }

    @Test
    void blowsAreDealtByAFakePlayerWithThePlacersProfileOrTheAnonymousFarm() {
        // One set of spikes is placed by the player and the other is set by a console setblock, so
        // it has no owner.
        run(spikes(0), "setblock 4 64 0 yurussfarms:spikes",
                "summon minecraft:zombie 0.5 70 0.5", "summon minecraft:zombie 4.5 70 0.5", "tick 12");
        // A hit from the player's spikes comes from a fake player carrying that player's profile,
        // while the ownerless spikes use a fake player named "[Ферма]".
        assertEquals(steve().m_36316_(), assertInstanceOf(FakePlayer.class, hurts.get(0).getSource().m_7639_()).m_36316_());
        assertEquals("[Ферма]", assertInstanceOf(FakePlayer.class, hurts.get(1).getSource().m_7639_()).m_36316_().getName());
    }

    @Test
    void aFallOfAtLeastMinFallHurtsByItsHeightAndPlayersOnlyWhenAllowed() {
        C.spikeImpactDamage.set(3.0);
        C.spikeFallBonus.set(1.0);
        C.spikeHurtsPlayers.set(false);
        // The zombie dropped from 70 falls far enough for impact damage; the one from 65.5 falls
        // too short, and the player over the third spikes is spared because hurting players is
        // off, so only two hurts are recorded.
        run(spikes(0), spikes(3), spikes(6), "summon minecraft:zombie 0.5 70 0.5", "summon minecraft:zombie 3.5 65.5 0.5",
                "move Steve 6.5 70 0.5", "tick 30");
        assertEquals(List.of(8.625F, 1.0F), hurts.stream().map(e -> e.getAmount()).toList()); // 3 + 1 × 5.625, then it bleeds
    }

    @Test
    void anImpaledMobBleedsEverySecondForBleedSecondsWhileOnTheSpikesAndCanBleedToDeath() {
        // Steve lands at 12, bleeds at 20, leaves; the zombie lands at 20 and keeps 20 - 4.8125 - 10 × 1
        has(run(spikes(0), spikes(3), "move Steve 3.5 70 0.5", "tick 8", "summon minecraft:zombie 0.5 70 0.5", "tick 12",
                "move Steve 10.5 64 10.5", "tick 400", "look Steve", "look 0 64 0"), ", health 14.2", "Zombie health 5.2");
        // Bleed damage of 20 kills the next zombie, which drops its 5 XP as orbs.
        C.spikeBleedDamage.set(20.0);
        assertEquals(5, orbs("summon minecraft:zombie 0.5 70 0.5", "tick 40", "look 0 64 0"));
    }

    @Test
    void spikesPlacedInWaterAreWaterlogged() {
        // Spikes placed where water stands become waterlogged and keep the water; spikes on dry
        // ground do not.
        has(run("setblock 0 64 0 minecraft:water", spikes(0), spikes(2), "look 0 64 0"), "waterlogged=true], fluid minecraft:water");
        has(run("look 2 64 0"), "waterlogged=false]\n");
    }

    @Test
    void itemsOnTheSpikesGoIntoTheContainerBelowEveryCollectInterval() {
        C.collectInterval.set(30);
        // The bin under the second spikes is set directly into the level rather than through a
        // console line.
        level.m_46597_(new BlockPos(4, 63, 0), BinMod.BIN.m_49966_());
        // After 29 ticks, one short of the 30-tick interval, the flesh is still lying on the
        // spikes.
        has(run("setblock 0 63 0 minecraft:chest", spikes(0), spikes(4), "summon minecraft:item 0.5 65 0.5 minecraft:rotten_flesh 5",
                "summon minecraft:item 4.5 65 0.5 minecraft:rotten_flesh 25", "tick 29", "look 0 64 0"), "rotten_flesh");
        // On the 30th tick all 5 go into the chest and are gone from the spikes.
        has(run("tick", "look 0 63 0"), "Items:{0:\"5 minecraft:rotten_flesh\"}");
        assertFalse(run("look 0 64 0").contains("rotten_flesh"));
        // The bin accepts 10 of the 25, and the other 15 stay on the spikes.
        assertEquals(10, ((BinMod) level.m_7702_(new BlockPos(4, 63, 0))).held.m_41613_());
        has(run("look 4 64 0"), "15 minecraft:rotten_flesh");
    }

    @Test
    void aFarmKillsXpGoesToTheNearestCollectorInRadiusTheRestDropsAsOrbsAndOtherKillsDropAsUsual() {
        C.collectorCapacity.set(100);
        C.spikeImpactDamage.set(100.0);
        run("setblock 0 64 5 yurussfarms:xp_collector"); // set before and after the nearest one
        // The collector holding 98 at 2 64 0 is the nearest one to the spikes at 0 64 0.
        collectorWith(98);
        run(spikes(0), spikes(20), "setblock 5 64 0 yurussfarms:xp_collector", "setblock 29 64 0 yurussfarms:xp_collector",
                "summon minecraft:zombie 0.5 70 0.5", "summon minecraft:zombie 20.5 70 0.5", "tick 12", // 29 is past the radius
                "summon minecraft:zombie 0.5 64 3.5"); // nearest to an empty collector, killed by Steve
        Zombie zombie = level.m_6443_(Zombie.class, new AABB(new BlockPos(0, 64, 3)), z -> true).get(0);
        // A direct player kill with 100 damage is not a farm kill.
        zombie.m_6469_(level.m_269111_().m_269075_(steve()), 100);
        // That kill drops its 5 XP as orbs, even though an empty collector is close by.
        assertEquals(5, orbs("look 0 64 3"));
        // The spike kill's 5 XP tops the nearest collector up from 98 to 100, and the other
        // collectors stay empty.
        assertEquals(List.of(100, 0, 0, 0),
                List.of(collector(2, 0).stored(), collector(0, 5).stored(), collector(5, 0).stored(), collector(29, 0).stored()));
        // The 3 points that did not fit drop as orbs at the spikes.
        assertEquals(3, orbs("look 0 64 0"));
        // The collector at 29 is 9 blocks from the spikes at 20, out of range, so all 5 drop.
        assertEquals(5, orbs("look 20 64 0"));
    }

    @Test
    void theCollectorDrawsInOrbsInItsRadiusEvery10TicksUpToItsCapacity() {
        C.collectorCapacity.set(100);
        XpCollectorBlockEntity collector = collectorWith(0);
        // The 11.5 orb is 9 blocks from the collector; the other three are within 5.
        run("summon minecraft:experience_orb 5.5 64 0.5 60", "summon minecraft:experience_orb 7.5 64 0.5 50",
                "summon minecraft:experience_orb 2.5 64 3.5 30", "summon minecraft:experience_orb 11.5 64 0.5 1", "tick 9");
        // Nothing is drawn before the 10th tick.
        assertEquals(0, collector.stored());
        run("tick");
        assertEquals(90, collector.stored()); // the 50 would overflow; the 1 is past the radius
        // The 50 orb would overflow the capacity and is left whole rather than split.
        assertEquals(50, orbs("look 5 64 0", "look 7 64 0"));
    }

    @Test
    void rightClickGivesOneLevelsWorthSneakingAllAndWithoutTheRpgModItIsVanillaXp() {
        // Without the bridge available, the collector pays out vanilla experience.
        assertFalse(RpgBridge.available());
        collectorWith(50);
        // Level 0 to 1 costs 7 points, so one click takes 7 of 50, leaving 43 and the player at
        // level 1 with 0 of 9.
        has(run("use Steve 2 64 0", "look Steve"), "Took 7 XP, 43 left", "XP level 1, points 0/9");
        // Sneaking takes all 43: 9 reach level 2, 11 level 3 and 13 level 4, leaving 10 of 15; the
        // third use finds the collector empty.
        has(run("use Steve 2 64 0 sneak", "look Steve", "use Steve 2 64 0"), "Took 43 XP, 0 left",
                "XP level 4, points 10/15", "The collector is empty");
    }

    @Test
    void breakingTheCollectorDropsItsXpAsOrbsThatAnotherCollectorDrawsInWhole() {
        collectorWith(50);
        // Breaking the collector drops the full 50 as orbs.
        assertEquals(50, orbs("break 2 64 0", "look 2 64 0"));
        // A collector set nearby draws all of them in within 10 ticks.
        run("setblock 4 64 0 yurussfarms:xp_collector", "tick 10");
        assertEquals(50, collector(4, 0).stored()); // 37, 7 and one orb of 3 twice
    }

    @Test
    void theComparatorSignalAndTheChargeFollowTheStoredXp() {
        C.collectorCapacity.set(100);
        XpCollectorBlockEntity collector = collectorWith(0);
        // XP added, charge, signal: at 1, 33 and 66 of 100
        for (int[] step : new int[][] {{1, 1, 1}, {32, 2, 5}, {33, 3, 10}}) {
            // add accumulates, so the steps leave 1, 33 and 66 stored out of 100.
            collector.add(step[0]);
            has(run("look 2 64 0"), "charge=" + step[1] + "]", "signal: " + step[2] + "\n");
        }
        // A sneak-use empties the collector, and both charge and signal drop to 0.
        has(run("use Steve 2 64 0 sneak", "look 2 64 0"), "charge=0]", "signal: 0\n");
    }

    @Test
    void theStoredXpAndTheOwnerSurviveASaveAndALoad() {
        XpCollectorBlockEntity saved = collectorWith(42);
        // A fresh block entity at the same position and state loads the filled one's saved tag,
        // and must come back with 42 stored.
        XpCollectorBlockEntity xp = new XpCollectorBlockEntity(saved.m_58899_(), saved.m_58900_());
        xp.m_142466_(saved.m_187482_());
        assertEquals(42, xp.stored());
        run(spikes(0));
        SpikesBlockEntity placed = (SpikesBlockEntity) level.m_7702_(new BlockPos(0, 64, 0));
        // The same save-and-load round trip for spikes must keep the placing player's profile.
        SpikesBlockEntity spikes = new SpikesBlockEntity(placed.m_58899_(), placed.m_58900_());
        spikes.m_142466_(placed.m_187482_());
        assertEquals(steve().m_36316_(), spikes.ownerProfile());
    }
}
