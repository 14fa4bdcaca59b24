// Stand-in for Minecraft 1.20.1's LevelReader: only what the mods call.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
    boolean m_7232_(int chunkX, int chunkZ);
}
