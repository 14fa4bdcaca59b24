// Stand-in for Minecraft 1.20.1's ParticleOptions: particles are only shown to clients, so nothing more.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
