package dev.ixbetor.tierfix;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Tier repair. The repair is applied from two places:
 *
 * <ol>
 *   <li>{@link FMLLoadCompleteEvent} - once after every mod has finished loading;</li>
 *   <li>{@link TagsUpdatedEvent} - every time tags are updated.</li>
 * </ol>
 */
@Mod(IxbetorTierFix.MOD_ID)
public final class IxbetorTierFix {

    public static final String MOD_ID = "yurusstierfix";

    public IxbetorTierFix() {
        // Load-complete is a mod-bus event, so it needs its own listener here; the tag event comes
        // on the Forge bus through register(this).
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onLoadComplete);
        MinecraftForge.EVENT_BUS.register(this);
    }

    /** Queues the repair on the main thread once loading is complete. */
    private void onLoadComplete(final FMLLoadCompleteEvent event) {
        event.enqueueWork(TierRepair::repair);
    }

    /** Runs the repair again whenever tags are updated. */
    @SubscribeEvent
    public void onTagsUpdated(final TagsUpdatedEvent event) {
        // Tiers repaired earlier are skipped, so repeated tag updates only act on tiers not yet
        // moved.
        TierRepair.repair();
    }

}
