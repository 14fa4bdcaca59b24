// Stand-in for Minecraft 1.20.1's LevelReader: only what is called.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
    boolean m_7232_(int chunkX, int chunkZ);
}
