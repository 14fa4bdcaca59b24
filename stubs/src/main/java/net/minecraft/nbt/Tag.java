// Stand-in for Minecraft 1.20.1's Tag: the type that CompoundTag.put takes.
package net.minecraft.nbt;

public interface Tag {
}
