// Stand-in for Minecraft 1.20.1's BlockTags: the tool-level tags, with their members kept here.
package net.minecraft.tags;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private static final Map<TagKey<Block>, Set<Block>> MEMBERS = new ConcurrentHashMap<>();

    public static final TagKey<Block> f_144284_ = create("needs_diamond_tool");
    public static final TagKey<Block> f_144285_ = create("needs_iron_tool");
    public static final TagKey<Block> f_144286_ = create("needs_stone_tool");

    private BlockTags() {
    }

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name));
    }

    /**
     * Minecraft has no such method and loads tag members from data packs; here callers fill these
     * sets.
     */
    public static Set<Block> members(TagKey<Block> tag) {
        return MEMBERS.computeIfAbsent(tag, t -> ConcurrentHashMap.newKeySet());
    }
}
