// Stand-in for Forge 47's ModLoadingContext: the mod being constructed and its configs.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static volatile ModLoadingContext active;
    private final String modId;
    private final Object extension;
    final List<ModConfig> configs = new ArrayList<>();

    ModLoadingContext(String modId, Object extension) {
        this.modId = modId;
        this.extension = extension;
    }

    public static ModLoadingContext get() {
        if (active == null) throw new IllegalStateException("No mod is being loaded");
        return active;
    }

    static void setActive(ModLoadingContext context) { active = context; }

    @SuppressWarnings("unchecked")
    public <T> T extension() { return (T) extension; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }
}
