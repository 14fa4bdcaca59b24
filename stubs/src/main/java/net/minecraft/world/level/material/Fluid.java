// Stand-in for Minecraft 1.20.1's Fluid: only what is called.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final String name;
    private final Set<TagKey<Fluid>> tags;
    private final int tickDelay;

    Fluid(String name, Set<TagKey<Fluid>> tags, int tickDelay) {
        this.name = name;
        this.tags = tags;
        this.tickDelay = tickDelay;
    }

    /**
     * Level ignored; Minecraft's lava uses 10, not 30, in ultrawarm dimensions.
     */
    public int m_6718_(LevelReader level) { return tickDelay; }
    public final FluidState m_76145_() { return new FluidState(this, true); }
    boolean is(TagKey<Fluid> tag) { return tags.contains(tag); }

    @Override
    public String toString() { return "minecraft:" + name; }
}
