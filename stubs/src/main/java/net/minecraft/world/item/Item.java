// Stand-in for Minecraft 1.20.1's Item: only what is called.
package net.minecraft.world.item;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new ConcurrentHashMap<>();

    /**
     * The properties are ignored here, while Minecraft reads stack size and durability from them.
     */
    public Item(Properties properties) {
    }

    @Override
    public Item m_5456_() { return this; }

    @Override
    public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
    }
}
