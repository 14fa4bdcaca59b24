// Stand-in for Minecraft 1.20.1's VoxelShape: one box in block units, or empty.
package net.minecraft.world.phys.shapes;

import javax.annotation.Nullable;

import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    @Nullable
    final AABB box;

    VoxelShape(@Nullable AABB box) { this.box = box; }
    public boolean m_83281_() { return box == null; }
    public double maxY() { return box == null ? 0 : box.f_82292_; }
}
