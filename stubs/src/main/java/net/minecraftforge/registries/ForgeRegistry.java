// Stand-in for Forge 47's ForgeRegistry: ids to values and back; registering an id again replaces its value.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> byId = new HashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    @Override
    public void register(ResourceLocation id, V value) {
        byValue.remove(byId.put(id, value));
        byValue.put(value, id);
    }

    @Override
    public ResourceLocation getKey(V value) { return byValue.get(value); }

    @Override
    public V getValue(ResourceLocation id) { return byId.get(id); }
}
