// Stand-in for Minecraft 1.20.1's SimpleWaterloggedBlock: the marker; bucket handling is not stood in.
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {
}
