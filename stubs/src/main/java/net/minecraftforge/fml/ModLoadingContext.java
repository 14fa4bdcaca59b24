// Stand-in for Forge 47's ModLoadingContext: the mod being constructed, its mod event bus and its config files.
package net.minecraftforge.fml;

import java.util.*;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    static ModLoadingContext active;
    final String modId;
    final EventBus modBus = new EventBus();
    final Map<String, ForgeConfigSpec> configs = new HashMap<>();

    ModLoadingContext(String modId) { this.modId = modId; }

    public static ModLoadingContext get() { return active; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.put(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml", spec);
    }
}
