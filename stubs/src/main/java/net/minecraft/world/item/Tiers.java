// Stand-in for Minecraft 1.20.1's Tiers with Forge's tool-level tags.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.Block;

public enum Tiers implements Tier {
    WOOD(forge("needs_wood_tool")),
    STONE(BlockTags.f_144286_),
    IRON(BlockTags.f_144285_),
    DIAMOND(BlockTags.f_144284_),
    GOLD(forge("needs_gold_tool")),
    NETHERITE(forge("needs_netherite_tool"));

    private final TagKey<Block> tag;

    Tiers(TagKey<Block> tag) { this.tag = tag; }

    private static TagKey<Block> forge(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", name));
    }

    @Override
    public TagKey<Block> getTag() { return tag; }
}
