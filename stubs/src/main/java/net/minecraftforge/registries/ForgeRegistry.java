// Stand-in for Forge 47's ForgeRegistry: ids to values in registration order; a registered id is replaced.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    @Override
    public synchronized void register(ResourceLocation id, V value) {
        V old = byId.put(id, value);
        if (old != null) byValue.remove(old);
        byValue.put(value, id);
    }

    @Override
    @Nullable
    public synchronized ResourceLocation getKey(V value) { return byValue.get(value); }

    @Override
    @Nullable
    public synchronized V getValue(ResourceLocation id) { return byId.get(id); }

    @Override
    public synchronized boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    @Override
    public synchronized Collection<V> getValues() { return List.copyOf(byId.values()); }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }
}
