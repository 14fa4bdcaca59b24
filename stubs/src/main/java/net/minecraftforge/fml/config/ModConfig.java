// Stand-in for Forge 47's ModConfig: only the config types that the mods register.
package net.minecraftforge.fml.config;

public final class ModConfig {
    public enum Type { COMMON, SERVER }
}
