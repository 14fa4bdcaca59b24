// Stand-in for Minecraft 1.20.1's SoundEvent: sounds are only played to clients.
package net.minecraft.sounds;

public class SoundEvent {
}
