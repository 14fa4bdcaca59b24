// Stand-in for Forge 47's RegistryObject: filled in when its DeferredRegister runs.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private volatile T value;

    RegistryObject(ResourceLocation id) { this.id = id; }

    @Override
    public T get() {
        T v = value;
        if (v == null) throw new NullPointerException("Registry Object not present: " + id);
        return v;
    }

    public ResourceLocation getId() { return id; }

    void updateReference(T value) { this.value = value; }
}
