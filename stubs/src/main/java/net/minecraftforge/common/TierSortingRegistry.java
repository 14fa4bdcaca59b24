// Stand-in for Forge 47's TierSortingRegistry: vanilla tiers, registration with after/before, sorting and harvest checks.
package net.minecraftforge.common;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class TierSortingRegistry {
    private static final Map<ResourceLocation, Tier> TIERS = new LinkedHashMap<>();
    /** Per registered name, its own ordering edges: {lower, higher}. */
    private static final Map<ResourceLocation, List<ResourceLocation[]>> EDGES = new LinkedHashMap<>();
    private static List<Tier> sorted = List.of();

    static {
        registerTier(Tiers.WOOD, new ResourceLocation("wood"), List.of(), List.of());
        registerTier(Tiers.STONE, new ResourceLocation("stone"), List.of(Tiers.WOOD), List.of());
        registerTier(Tiers.IRON, new ResourceLocation("iron"), List.of(Tiers.STONE), List.of());
        registerTier(Tiers.DIAMOND, new ResourceLocation("diamond"), List.of(Tiers.IRON), List.of());
        registerTier(Tiers.NETHERITE, new ResourceLocation("netherite"), List.of(Tiers.DIAMOND), List.of());
        registerTier(Tiers.GOLD, new ResourceLocation("gold"), List.of(Tiers.WOOD), List.of(Tiers.STONE));
    }

    private TierSortingRegistry() {
    }

    /** after/before hold tiers or their names; a name registered again replaces the old tier. */
    public static synchronized Tier registerTier(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) {
        // Forge throws on a name that is already registered rather than replacing its tier.
        TIERS.put(name, tier);
        List<ResourceLocation[]> edges = new ArrayList<>();
        after.forEach(a -> edges.add(new ResourceLocation[] {nameOf(a), name}));
        before.forEach(b -> edges.add(new ResourceLocation[] {name, nameOf(b)}));
        EDGES.put(name, edges);
        sorted = sort();
        return tier;
    }

    /**
     * A String name fails the cast to Tier here; Forge turns strings into names.
     */
    private static ResourceLocation nameOf(Object tier) {
        return tier instanceof ResourceLocation name ? name : getName((Tier) tier);
    }

    /** Kahn's order: a tier comes once every tier it sorts after has come, ties in registration order. */
    private static List<Tier> sort() {
        List<Tier> order = new ArrayList<>();
        List<ResourceLocation> placed = new ArrayList<>();
        boolean progress = true;
        while (progress) {
            progress = false;
            for (ResourceLocation name : TIERS.keySet()) {
                if (!placed.contains(name) && EDGES.values().stream().flatMap(List::stream)
                        .filter(edge -> edge[1].equals(name) && TIERS.containsKey(edge[0]))
                        .allMatch(edge -> placed.contains(edge[0]))) {
                    placed.add(name);
                    order.add(TIERS.get(name));
                    progress = true;
                    break;
                }
            }
        }
        if (order.size() < TIERS.size()) {
            throw new IllegalStateException("Tier sorting has a cycle among " + TIERS.keySet());
        }
        return List.copyOf(order);
    }

    public static List<Tier> getSortedTiers() { return sorted; }

    @Nullable
    public static ResourceLocation getName(Tier tier) {
        return TIERS.entrySet().stream().filter(e -> e.getValue() == tier).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /**
     * A tier that is not registered is correct for every block here; Forge falls back to the
     * vanilla check of its level against the needs-stone, needs-iron and needs-diamond tags.
     */
    public static boolean isCorrectTierForDrops(Tier tier, BlockState state) {
        List<Tier> tiers = getSortedTiers();
        for (int i = tiers.indexOf(tier) + 1; i > 0 && i < tiers.size(); i++) {
            TagKey<Block> tag = tiers.get(i).getTag();
            if (tag != null && state.m_204336_(tag)) {
                return false;
            }
        }
        return true;
    }
}
