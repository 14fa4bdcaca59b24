package dev.ixbetor.tierfix;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.fml.common.Mod;

/** Another mod, as tierfix meets it: one tier hijacks the diamond tag from above, one claims the iron tag from below. */
@Mod("tierfixtest")
public final class TestTiersMod {

    /** A tier that keeps its tag in a field, as most mod tiers do. */
    public static final class FieldTier implements Tier {
        /**
         * A field tierfix can replace: after start, MYTHRIL's getTag returns tierfix's own tag.
         */
        private final TagKey<Block> tag;

        FieldTier(TagKey<Block> tag) {
            this.tag = tag;
        }

        @Override
        public TagKey<Block> getTag() {
            return tag;
        }
    }

    public static final Tier MYTHRIL = new FieldTier(BlockTags.f_144284_);
    public static final Tier BRONZE = new FieldTier(BlockTags.f_144285_);

    public TestTiersMod() {
        // MYTHRIL sorts above DIAMOND, BRONZE between STONE and IRON; both are in place once the
        // mod is built.
        TierSortingRegistry.registerTier(MYTHRIL, new ResourceLocation("tierfixtest", "mythril"),
                List.of(Tiers.DIAMOND), List.of());
        TierSortingRegistry.registerTier(BRONZE, new ResourceLocation("tierfixtest", "bronze"),
                List.of(Tiers.STONE), List.of(Tiers.IRON));
    }
}
