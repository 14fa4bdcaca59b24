// Stand-in for Minecraft 1.20.1's Fluids: empty, water and lava.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.FluidTags;

public final class Fluids {
    public static final Fluid f_76191_ = new Fluid("empty", Set.of(), 0);
    public static final FlowingFluid f_76193_ = new FlowingFluid("water", Set.of(FluidTags.f_13131_), 5);
    public static final FlowingFluid f_76195_ = new FlowingFluid("lava", Set.of(FluidTags.f_13132_), 30);

    private Fluids() {
    }
}
