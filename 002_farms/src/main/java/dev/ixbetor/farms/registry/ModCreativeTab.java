/*
 * Registers one creative tab holding the mod's two blocks, deferred until register(modBus)
 * attaches TABS to the mod event bus.
 */
package dev.ixbetor.farms.registry;

import dev.ixbetor.farms.IxbetorFarms;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_,
            IxbetorFarms.MOD_ID);

    /**
     * The icon and contents are lambdas, so ModBlocks entries are read only when the tab is built
     * or shown, after block registration.
     */
    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("farms", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.yurussfarms"))
                    .m_257737_(() -> new ItemStack(ModBlocks.SPIKES.get()))
                    .m_257501_((params, output) -> {
                        // Entries appear in the order they are passed: spikes first, then the XP
                        // collector.
                        output.m_246326_(ModBlocks.SPIKES.get());
                        output.m_246326_(ModBlocks.XP_COLLECTOR.get());
                    })
                    .m_257652_());

    private ModCreativeTab() {
    }

    /**
     * Without this call on the mod event bus the tab is never registered.
     */
    public static void register(IEventBus modBus) {
        TABS.register(modBus);
    }
}
