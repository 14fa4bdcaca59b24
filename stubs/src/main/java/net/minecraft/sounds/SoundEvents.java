// Stand-in for Minecraft 1.20.1's SoundEvents: only what is called.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_11871_ = new SoundEvent();

    private SoundEvents() {
    }
}
