// Stand-in for Minecraft 1.20.1's Tier with Forge's getTag(): only what is called.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public interface Tier {
    @Nullable
    default TagKey<Block> getTag() { return null; }
}
