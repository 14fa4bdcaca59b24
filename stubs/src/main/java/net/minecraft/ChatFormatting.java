// Stand-in for Minecraft 1.20.1's ChatFormatting: only the colours that the mods use.
package net.minecraft;

public enum ChatFormatting {
    GRAY, GREEN, YELLOW, RED, GOLD
}
