// Stand-in for Forge 47's ModList: which mods the last load found.
package net.minecraftforge.fml;

import java.util.Collection;
import java.util.List;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private volatile List<String> mods = List.of();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return mods.contains(modId); }

    void set(Collection<String> modIds) { mods = List.copyOf(modIds); }
}
