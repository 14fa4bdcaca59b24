/*
 * Boots the server in a temporary game directory and checks, through TierSortingRegistry, how
 * tierfix treats the tiers that TestTiersMod registers. The first test expects MYTHRIL's tag to be
 * swapped for a tierfix-named tag and BRONZE's to stay the same TagKey object, with drop checks
 * for DIAMOND and IRON confirming that the ordering still holds. The second test registers a tier
 * whose getTag is computed rather than read from a field. It then posts TagsUpdatedEvent itself
 * and expects that tag to be left unchanged.
 */
package dev.ixbetor.tierfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TierRepairTest {

    @TempDir
    Path gameDir;

    @Test
    void startRepairsTheHijackerAndLeavesTheLowerTierAlone() {
        Main.start(gameDir);

        assertTrue(ModList.get().isLoaded(IxbetorTierFix.MOD_ID));
        // The expected id is built from the tier's registry name, so namespace tierfixtest and
        // path mythril appear inside needs_tierfixtest_mythril_tool.
        assertEquals(new ResourceLocation("yurusstierfix", "needs_tierfixtest_mythril_tool"),
                TestTiersMod.MYTHRIL.getTag().f_203868_());
        assertTrue(TierSortingRegistry.isCorrectTierForDrops(Tiers.DIAMOND, Blocks.f_50080_.m_49966_()));
        assertTrue(TierSortingRegistry.isCorrectTierForDrops(Tiers.DIAMOND, Blocks.f_50722_.m_49966_()));
        // This uses assertSame, not assertEquals, because BRONZE's field must still hold the very
        // same TagKey object.
        assertSame(BlockTags.f_144285_, TestTiersMod.BRONZE.getTag());
        assertTrue(TierSortingRegistry.isCorrectTierForDrops(Tiers.IRON, Blocks.f_50089_.m_49966_()));
    }

    @Test
    void aTierWithoutATagFieldIsReportedAndStaysAsItWas() {
        Main.start(gameDir);
        Tier computed = new Tier() {
            @Override
            public TagKey<Block> getTag() {
                return BlockTags.f_144284_;
            }
        };
        ResourceLocation name = new ResourceLocation("tierfixtest", "computed");
        TierSortingRegistry.registerTier(computed, name, List.of(Tiers.NETHERITE), List.of());
        try {
            MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent());

            assertSame(BlockTags.f_144284_, computed.getTag());
            assertFalse(TierSortingRegistry.isCorrectTierForDrops(Tiers.DIAMOND, Blocks.f_50080_.m_49966_()));
        } finally {
            TierSortingRegistry.registerTier(new Tier() { }, name, List.of(Tiers.NETHERITE), List.of());
        }
    }
}
