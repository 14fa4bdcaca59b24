/*
 * Mod entry point. On construction it takes the mod event bus and passes it to the block, item,
 * block-entity and creative-tab registries. It then registers the server config spec, so all
 * content is attached before the bus fires its registration events.
 */
package dev.ixbetor.farms;

import com.mojang.logging.LogUtils;

import dev.ixbetor.farms.config.FarmsConfig;
import dev.ixbetor.farms.registry.ModBlockEntities;
import dev.ixbetor.farms.registry.ModBlocks;
import dev.ixbetor.farms.registry.ModCreativeTab;
import dev.ixbetor.farms.registry.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/** Entry point of the mod: registers its content and the server config. */
@Mod(IxbetorFarms.MOD_ID)
public final class IxbetorFarms {

    public static final String MOD_ID = "yurussfarms";
    public static final Logger LOGGER = LogUtils.getLogger();

    public IxbetorFarms() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.register(modBus);
        ModItems.register(modBus);
        ModBlockEntities.register(modBus);
        ModCreativeTab.register(modBus);

        // Registered with type SERVER. The spikes and collector read their tunables from
        // FarmsConfig.SERVER.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, FarmsConfig.SPEC);
    }

    /**
     * Builds a resource location in this mod's namespace, e.g. id("spikes") gives
     * yurussfarms:spikes.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
