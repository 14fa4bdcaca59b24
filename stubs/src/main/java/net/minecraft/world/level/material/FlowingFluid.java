// Stand-in for Minecraft 1.20.1's FlowingFluid: only what the mods call; fluids do not flow here.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class FlowingFluid extends Fluid {
    FlowingFluid(String name, Set<TagKey<Fluid>> tags, int tickDelay) { super(name, tags, tickDelay); }
    public FluidState m_76068_(boolean falling) { return new FluidState(this, true); }
}
