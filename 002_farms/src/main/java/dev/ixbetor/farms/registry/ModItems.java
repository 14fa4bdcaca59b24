/*
 * Holds a deferred item register under the mod id, which register(modBus) attaches to the mod
 * event bus; no items are added to it here.
 */
package dev.ixbetor.farms.registry;

import dev.ixbetor.farms.IxbetorFarms;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS,
            IxbetorFarms.MOD_ID);

    private ModItems() {
    }

    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
