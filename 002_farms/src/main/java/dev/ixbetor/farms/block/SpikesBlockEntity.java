package dev.ixbetor.farms.block;

import com.mojang.authlib.GameProfile;

import dev.ixbetor.farms.config.FarmsConfig;
import dev.ixbetor.farms.registry.ModBlockEntities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Block entity of the spikes.
 *
 * <p>Keeps the owner and the mobs that are bleeding, and moves items lying on the spikes
 * into the container below.
 */
public class SpikesBlockEntity extends BlockEntity {

    private static final String KEY_OWNER = "Owner";
    private static final String KEY_OWNER_NAME = "OwnerName";

    public SpikesBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SPIKES.get(), pos, state);
    }

    /** Records the player who placed the spikes. */
    public void setOwner(UUID id, String name) {
        this.owner = id;
        this.ownerName = name;
        // The block entity is marked changed so the new owner gets saved with the chunk.
        this.m_6596_();
    }

    /** The owner as a {@link GameProfile}, or null when no owner was recorded. */
    @Nullable
    public GameProfile ownerProfile() {
        // A stored UUID without a name still gives a profile, with a placeholder name.
        return owner == null ? null : new GameProfile(owner, ownerName == null ? "[Ферма]" : ownerName);
    }

    @Nullable private UUID owner;

    @Nullable private String ownerName;

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Each key is read only when present, so a tag without an owner loads as no owner.
        owner = tag.m_128403_(KEY_OWNER) ? tag.m_128342_(KEY_OWNER) : null;
        ownerName = tag.m_128441_(KEY_OWNER_NAME) ? tag.m_128461_(KEY_OWNER_NAME) : null;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Missing values are left out, which matches the presence checks on load.
        if (owner != null) tag.m_128362_(KEY_OWNER, owner);
        if (ownerName != null) tag.m_128359_(KEY_OWNER_NAME, ownerName);
    }

    /** Entity UUID to the game time at which the bleeding stops. */
    private final Map<UUID, Long> bleeding = new HashMap<>();

    /** Called when a mob lands on the spikes; it bleeds for the configured number of seconds. */
    public void impale(LivingEntity living) {
        int seconds = FarmsConfig.SERVER.spikeBleedSeconds.get();
        // A bleed time of zero or less turns bleeding off. Spikes not yet in a level cannot impale
        // anything.
        if (seconds <= 0 || f_58857_ == null) {
            return;
        }
        // Landing again overwrites the end time instead of adding to it. For example, 5 seconds at
        // game time 1000 ends at 1100. The 20L keeps the product in long arithmetic.
        bleeding.put(living.m_20148_(), f_58857_.m_46467_() + seconds * 20L);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, SpikesBlockEntity be) {
        // Bleeding runs before the interval check, so collectInterval never delays it.
        be.tickBleeding(level, pos);

        int interval = FarmsConfig.SERVER.collectInterval.get();
        // interval must be at least 1, because zero makes this modulo throw. All spikes share the
        // game-time phase, so they collect in the same tick.
        if (level.m_46467_() % interval != 0L) {
            return;
        }

        // The spikes' own cell and the one above it.
        AABB box = new AABB(pos).m_82363_(0.0D, 1.0D, 0.0D);
        List<ItemEntity> items = level.m_6443_(ItemEntity.class, box, Entity::m_6084_);
        if (items.isEmpty()) {
            return;
        }

        BlockPos below = pos.m_7495_();
        BlockEntity target = level.m_7702_(below);
        // Without a block entity below, the items stay where they lie.
        if (target == null) {
            return;
        }
        // The container is queried from its top face. When it has no item capability, the
        // hopper-style insertion is used.
        IItemHandler handler = target
                .getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP)
                .orElse(null);

        for (ItemEntity entity : items) {
            ItemStack stack = entity.m_32055_();
            if (stack.m_41619_()) {
                continue;
            }
            // Copies are inserted, so the entity's stack only changes through the updates below.
            ItemStack leftover = handler != null
                    ? ItemHandlerHelper.insertItemStacked(handler, stack.m_41777_(), false)
                    : insertVanilla(target, stack.m_41777_());
            // When everything fits, the entity is removed. A partial fit shrinks it, and when
            // nothing fits the entity is left untouched.
            if (leftover.m_41619_()) {
                entity.m_146870_();
            } else if (leftover.m_41613_() != stack.m_41613_()) {
                entity.m_32045_(leftover);
            }
        }
    }

    /** Hurts the bleeding mobs and forgets the ones that are no longer bleeding: the time is up,
     *  it is dead or has climbed off. Runs once a second. */
    private void tickBleeding(Level level, BlockPos pos) {
        // This runs once every 20 ticks, in step with game time rather than with when the mob
        // landed.
        if (bleeding.isEmpty() || level.m_46467_() % 20L != 0L || !(level instanceof ServerLevel serverLevel)) {
            return;
        }
        // If the block here is no longer spikes, the entries are kept but nothing is hurt.
        if (!(m_58900_().m_60734_() instanceof SpikesBlock spikes)) {
            return;
        }

        long now = level.m_46467_();
        // Slightly over the cell: a mob hanging on the edge of the spikes is still being bitten.
        AABB inside = new AABB(pos).m_82400_(0.1D);

        bleeding.entrySet().removeIf(entry -> {
            if (entry.getValue() <= now) {
                return true;
            }
            // The lookup is limited to this level, so a mob that changed dimension or unloaded is
            // dropped.
            Entity found = serverLevel.m_8791_(entry.getKey());
            if (!(found instanceof LivingEntity living) || !living.m_6084_()) {
                return true;
            }
            if (!living.m_20191_().m_82381_(inside)) {
                // Off the spikes: the bleeding stops.
                return true;
            }
            // When the config is switched off mid-bleed, players are dropped.
            if (living instanceof Player && !FarmsConfig.SERVER.spikeHurtsPlayers.get()) {
                return true;
            }
            spikes.bleed(serverLevel, pos, living);
            // The entry is removed if this bleed killed the mob.
            return !living.m_6084_();
        });
    }

    /** Hopper way for plain inventories when no one exposes an item capability. */
    private static ItemStack insertVanilla(BlockEntity target, ItemStack stack) {
        if (target instanceof Container container) {
            // Hopper-style insertion with no source hopper. A block entity that is not a Container
            // gets the whole stack back.
            return HopperBlockEntity.m_59326_(null, container, stack, Direction.UP);
        }
        return stack;
    }
}
