package dev.ixbetor.tierfix;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

/**
 * Fixes a hijacked vanilla block tier.
 *
 * <p>A non-vanilla tier that reports a vanilla tag via {@link Tier#getTag()} while being
 * sorted <i>above</i> the vanilla tier that owns that tag keeps lower tiers from harvesting
 * the blocks in that tag. Such a tier has its own tag field pointed at a mod-owned tag
 * ({@code yurusstierfix:needs_<namespace>_<path>_tool}) instead, and the change is logged.</p>
 */
final class TierRepair {

    private static final Logger LOGGER = LogUtils.getLogger();

    /** Vanilla tool-level tags and the vanilla tier that owns each of them. */
    private static final Map<TagKey<Block>, Tier> VANILLA_GATES = Map.of(
            BlockTags.f_144286_, Tiers.STONE,
            BlockTags.f_144285_, Tiers.IRON,
            BlockTags.f_144284_, Tiers.DIAMOND);

    /** Tiers already repaired, so each one is handled only once. */
    private static final Set<Tier> REPAIRED = Collections.synchronizedSet(new HashSet<>());

    /** Replacement tag per repaired tier. */
    private static final Map<ResourceLocation, TagKey<Block>> REPLACEMENTS = new HashMap<>();

    /** Guards the one-shot diagnostic that runs after the first repair. */
    private static boolean checked;

    private TierRepair() {}

    /**
     * Moves every non-vanilla tier that claims a vanilla tag while sorted above that tag's
     * owner onto a tag of its own. Tiers already repaired are skipped.
     */
    static synchronized void repair() {
        // repair() is synchronized, so calls from load completion and tag updates never interleave
        // over REPLACEMENTS and the checked flag.
        List<Tier> sorted = TierSortingRegistry.getSortedTiers();
        for (Tier tier : sorted) {
            // A tier in REPAIRED already reports its own tag, so skipping it here only saves the
            // lookups.
            if (tier instanceof Tiers || REPAIRED.contains(tier)) {
                continue;
            }
            TagKey<Block> tag = tier.getTag();
            Tier owner = tag == null ? null : VANILLA_GATES.get(tag);
            if (owner == null) {
                continue;
            }
            // A tier without a sorting name is left alone, because the replacement tag is built
            // from that name.
            ResourceLocation name = TierSortingRegistry.getName(tier);
            if (name == null) {
                continue;
            }
            // If the owner is missing from the sorted list, its index is -1, so any tier claiming
            // its tag counts as above it.
            if (sorted.indexOf(tier) <= sorted.indexOf(owner)) {
                LOGGER.debug("[{}] tier {} duplicates {} but sorts below its owner - leaving it alone",
                        IxbetorTierFix.MOD_ID, name, tag.f_203868_());
                continue;
            }
            TagKey<Block> replacement = ownTagFor(name);
            if (retag(tier, tag, replacement)) {
                REPAIRED.add(tier);
                REPLACEMENTS.put(name, replacement);
                LOGGER.warn("[{}] tier '{}' claimed the vanilla tag {} while sorted above {}; moved it to {}."
                                + " Until now nothing below '{}' could harvest blocks in {}.",
                        IxbetorTierFix.MOD_ID, name, tag.f_203868_(), TierSortingRegistry.getName(owner),
                        replacement.f_203868_(), name, tag.f_203868_());
            } else {
                // A failed tier is not added to REPAIRED, so every later call tries it again and
                // logs this error again.
                LOGGER.error("[{}] tier '{}' claims the vanilla tag {} but the tag could not be replaced"
                                + " ({} does not keep it in a field). Blocks in {} stay unharvestable.",
                        IxbetorTierFix.MOD_ID, name, tag.f_203868_(), tier.getClass().getName(), tag.f_203868_());
            }
        }
        selfCheck();
    }

    /**
     * Logs whether vanilla tiers can harvest a few sample blocks. Runs once, after the first
     * repair.
     */
    private static void selfCheck() {
        // The check waits until something has been repaired, so runs that repair nothing don't use
        // up the one-shot. The plain flag is only touched under repair()'s lock.
        if (REPAIRED.isEmpty() || checked) {
            return;
        }
        checked = true;
        report(Tiers.DIAMOND, Blocks.f_50080_);
        report(Tiers.DIAMOND, Blocks.f_50722_);
        report(Tiers.NETHERITE, Blocks.f_50080_);
        report(Tiers.IRON, Blocks.f_50089_);
    }

    private static void report(Tier tier, Block block) {
        boolean ok = TierSortingRegistry.isCorrectTierForDrops(tier, block.m_49966_());
        ResourceLocation name = TierSortingRegistry.getName(tier);
        if (ok) {
            LOGGER.info("[{}] check: {} tools harvest {} - OK",
                    IxbetorTierFix.MOD_ID, name, ForgeRegistries.BLOCKS.getKey(block));
        } else {
            LOGGER.error("[{}] check: {} tools STILL cannot harvest {} - another tier holds a vanilla tag",
                    IxbetorTierFix.MOD_ID, name, ForgeRegistries.BLOCKS.getKey(block));
        }
    }

    /** A tag in this mod's namespace, named after the tier. */
    private static TagKey<Block> ownTagFor(ResourceLocation name) {
        // For example, examplemod:gems/ruby becomes needs_examplemod_gems_ruby_tool; the slash and
        // any other character outside [a-z0-9_.-] turn into underscores.
        String path = ("needs_" + name.m_135827_() + "_" + name.m_135815_() + "_tool")
                .toLowerCase(Locale.ROOT)
                .replaceAll("[^a-z0-9_.-]", "_");
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(IxbetorTierFix.MOD_ID, path));
    }

    /**
     * Rewrites a non-static {@code TagKey} field of {@code tier} that currently holds
     * {@code expected}, then checks the rewrite by reading {@link Tier#getTag()} back; a write
     * that doesn't show up there is undone. Walks the class hierarchy and finds the field
     * no matter how it is named.
     *
     * @return {@code true} only once {@code getTag()} returns the replacement.
     */
    private static boolean retag(Tier tier, TagKey<Block> expected, TagKey<Block> replacement) {
        // The field may be declared in a superclass, so the walk goes up to Object.
        for (Class<?> type = tier.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !TagKey.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // This is an identity check, so only a field holding this exact tag instance
                    // is rewritten.
                    if (field.get(tier) != expected) {
                        continue;
                    }
                    field.set(tier, replacement);
                    // getTag() might not read this field, so the write only counts once the getter
                    // returns the replacement.
                    if (tier.getTag() == replacement) {
                        return true;
                    }
                    // Restores a field that getTag() doesn't use and goes on to the next
                    // candidate.
                    field.set(tier, expected);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // The first reflective failure ends the search for this tier, and no further
                    // fields are tried.
                    LOGGER.error("[{}] could not write field {}.{}",
                            IxbetorTierFix.MOD_ID, type.getName(), field.getName(), e);
                    return false;
                }
            }
        }
        return false;
    }

}
