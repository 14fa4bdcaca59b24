// Stand-in for Minecraft 1.20.1's ParticleTypes: only what is called.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>();
    public static final SimpleParticleType f_123798_ = new SimpleParticleType();
    public static final SimpleParticleType f_123809_ = new SimpleParticleType();

    private ParticleTypes() {
    }
}
