// Stand-in for Minecraft 1.20.1's BlockHitResult: the clicked block and face.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public record BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
}
