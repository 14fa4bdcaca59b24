/*
 * Redirects experience from mobs killed by a farm into a nearby XpCollectorBlockEntity.
 * onExperienceDrop acts only while FarmKiller's static flag is set, and FarmKiller.hurt sets that
 * flag only around its damage call. It then asks findCollector for the nearest collector within
 * the configured radius and sets the drop to whatever the collector's add returns. Server start
 * also triggers the one-time RpgBridge lookup.
 */
package dev.ixbetor.farms.event;

import dev.ixbetor.farms.IxbetorFarms;
import dev.ixbetor.farms.block.XpCollectorBlockEntity;
import dev.ixbetor.farms.config.FarmsConfig;
import dev.ixbetor.farms.util.FarmKiller;
import dev.ixbetor.farms.util.RpgBridge;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Опыт с мобов, убитых фермой, отдаётся ближайшему коллектору в радиусе из конфига через
 * {@link LivingExperienceDropEvent#setDroppedExperience(int)}; то, что не влезло, выпадает как обычно.
 * Нет коллектора рядом — опыт выпадает без изменений.
 */
@Mod.EventBusSubscriber(modid = IxbetorFarms.MOD_ID)
public final class FarmEvents {
    private FarmEvents() {
    }

    // Мост к RPG-моду разрешаем заранее, при старте сервера.
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // The boolean result is ignored; the call makes RpgBridge.resolve run its synchronized
        // lookup here rather than on the first award.
        RpgBridge.available();
    }

    // Только для убийств фермой и только на сервере: опыт уходит в ближайший коллектор.
    @SubscribeEvent
    public static void onExperienceDrop(LivingExperienceDropEvent event) {
        // The flag is static and shared, so only drops that happen while FarmKiller.hurt is inside
        // its damage call are redirected; every other death keeps its normal experience.
        if (!FarmKiller.isFarmKill()) {
            return;
        }
        LivingEntity victim = event.getEntity();
        Level level = victim.m_9236_();
        // A zero or negative drop skips the chunk scan entirely.
        if (level.m_5776_() || event.getDroppedExperience() <= 0) {
            return;
        }
        XpCollectorBlockEntity collector = findCollector(level, victim.m_20183_());
        if (collector == null) {
            // Коллектора поблизости нет — опыт выпадает как обычно.
            return;
        }
        // The whole drop goes to add, and its return value becomes the new drop, so whatever add
        // returns is all that still falls on the ground.
        int leftover = collector.add(event.getDroppedExperience());
        event.setDroppedExperience(leftover);
    }

    @Nullable
    private static XpCollectorBlockEntity findCollector(Level level, BlockPos around) {
        // The scan covers the square of chunks overlapping radius blocks on X and Z; >> 4 floors
        // to chunk coordinates, so x = 100 with radius 8 spans chunks 5 to 6, and x = -3 spans -1
        // to 0.
        int radius = FarmsConfig.SERVER.collectorRadius.get();
        int radiusSqr = radius * radius;
        XpCollectorBlockEntity best = null;
        double bestDistance = Double.MAX_VALUE;
        int minChunkX = (around.m_123341_() - radius) >> 4;
        int maxChunkX = (around.m_123341_() + radius) >> 4;
        int minChunkZ = (around.m_123343_() - radius) >> 4;
        int maxChunkZ = (around.m_123343_() + radius) >> 4;
        for (int cx = minChunkX; cx <= maxChunkX; cx++) {
            for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
                if (!level.m_7232_(cx, cz)) {
                    continue;
                }
                for (Map.Entry<BlockPos, BlockEntity> entry : level.m_6325_(cx, cz).m_62954_().entrySet()) {
                    if (entry.getValue() instanceof XpCollectorBlockEntity collector) {
                        // The value is compared to radius squared, so radius 4 accepts values up
                        // to 16; the strict < keeps the first collector found on a tie.
                        double distance = entry.getKey().m_123331_(around);
                        if (distance <= radiusSqr && distance < bestDistance) {
                            bestDistance = distance;
                            best = collector;
                        }
                    }
                }
            }
        }
        // Null when no collector lies in range, which leaves the drop unchanged.
        return best;
    }
}
