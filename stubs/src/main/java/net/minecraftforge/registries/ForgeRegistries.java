// Stand-in for Forge 47's ForgeRegistries: the registries the mods use, and any other one by key.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {
    static final Map<ResourceKey<?>, IForgeRegistry<?>> ALL = new HashMap<>();
    public static final IForgeRegistry<Block> BLOCKS = get(Registries.f_256747_);
    public static final IForgeRegistry<Item> ITEMS = get(Registries.f_256913_);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = get(Registries.f_256922_);

    @SuppressWarnings("unchecked")
    public static <T> IForgeRegistry<T> get(ResourceKey<? extends Registry<T>> key) {
        return (IForgeRegistry<T>) ALL.computeIfAbsent(key, k -> new ForgeRegistry<>());
    }
}
