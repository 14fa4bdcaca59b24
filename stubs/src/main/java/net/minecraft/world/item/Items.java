// Stand-in for Minecraft 1.20.1's Items: air, the vanilla blocks' items and a mob drop.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42583_ = register("rotten_flesh", new Item(new Item.Properties()));

    static {
        for (Block block : new Block[] {Blocks.f_50069_, Blocks.f_50087_, Blocks.f_50080_, Blocks.f_50722_,
                Blocks.f_50089_, Blocks.f_50330_}) {
            register(ForgeRegistries.BLOCKS.getKey(block).m_135815_(), new BlockItem(block, new Item.Properties()));
        }
    }

    private Items() {
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
