/*
 * Declares the mod's blocks through a deferred register, and the block helper pairs each with a
 * block item under the same id, so both blocks are also items. register must be given the mod
 * event bus for the entries to be created.
 */
package dev.ixbetor.farms.registry;

import dev.ixbetor.farms.IxbetorFarms;
import dev.ixbetor.farms.block.SpikesBlock;
import dev.ixbetor.farms.block.XpCollectorBlock;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    /**
     * BLOCKS comes first because the static initialisers below register into it in declaration
     * order; placed after them, it would still be null when they run.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS,
            IxbetorFarms.MOD_ID);

    public static final RegistryObject<Block> SPIKES = block("spikes",
            () -> new SpikesBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 6.0F).m_60955_()));

    public static final RegistryObject<Block> XP_COLLECTOR = block("xp_collector",
            () -> new XpCollectorBlock(BlockBehaviour.Properties.m_284310_().m_60913_(3.0F, 6.0F).m_60955_()));

    private ModBlocks() {
    }

    // Блок и его BlockItem под тем же именем.
    private static RegistryObject<Block> block(String name, Supplier<Block> factory) {
        RegistryObject<Block> block = BLOCKS.register(name, factory);
        // block.get() sits inside the item supplier, so the block is looked up only when items are
        // created, after blocks exist.
        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
        return block;
    }

    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
    }
}
