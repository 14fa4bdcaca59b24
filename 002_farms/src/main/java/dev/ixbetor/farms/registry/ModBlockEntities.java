/*
 * Declares the block entity types for the spikes and XP collector blocks in a deferred register
 * under the mod id. Nothing is built until register(modBus) attaches TYPES to the mod event bus
 * and Forge runs the suppliers.
 */
package dev.ixbetor.farms.registry;

import dev.ixbetor.farms.IxbetorFarms;
import dev.ixbetor.farms.block.SpikesBlockEntity;
import dev.ixbetor.farms.block.XpCollectorBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> TYPES = DeferredRegister.create(
            ForgeRegistries.BLOCK_ENTITY_TYPES, IxbetorFarms.MOD_ID);

    // Типы без DataFixer (null).
    public static final RegistryObject<BlockEntityType<SpikesBlockEntity>> SPIKES = TYPES.register(
            "spikes",
            () -> BlockEntityType.Builder.<SpikesBlockEntity>m_155273_(SpikesBlockEntity::new,
                    ModBlocks.SPIKES.get())
                    .m_58966_(null));

    /**
     * The block is fetched from ModBlocks inside the supplier, so it must already be registered
     * when this supplier runs; the builder binds the type to that one block.
     */
    public static final RegistryObject<BlockEntityType<XpCollectorBlockEntity>> XP_COLLECTOR = TYPES.register(
            "xp_collector",
            () -> BlockEntityType.Builder.<XpCollectorBlockEntity>m_155273_(XpCollectorBlockEntity::new,
                    ModBlocks.XP_COLLECTOR.get()).m_58966_(null));

    private ModBlockEntities() {
    }

    /**
     * Call once during mod setup; until then SPIKES and XP_COLLECTOR hold no value.
     */
    public static void register(IEventBus modBus) {
        TYPES.register(modBus);
    }
}
