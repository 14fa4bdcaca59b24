package dev.ixbetor.farms.block;

import dev.ixbetor.farms.config.FarmsConfig;
import dev.ixbetor.farms.registry.ModBlockEntities;
import dev.ixbetor.farms.util.RpgBridge;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** Stores XP vacuumed up from nearby experience orbs. */
public class XpCollectorBlockEntity extends BlockEntity {

    private static final String KEY_STORED = "Stored";
    private static final int VACUUM_INTERVAL = 10; // server ticks between vacuum sweeps
    /** Block-update flags used when syncing to clients. */
    private static final int UPDATE_FLAGS = 3;

    /** XP points held. */
    private int stored;

    public XpCollectorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.XP_COLLECTOR.get(), pos, state);
    }

    public int stored() {
        return stored;
    }

    public int capacity() {
        return FarmsConfig.SERVER.collectorCapacity.get();
    }

    /** Adds XP; returns the overflow that did not fit. */
    public int add(int amount) {
        // Non-positive amounts are ignored, so add can never reduce the stored total.
        if (amount <= 0) return 0;
        // Capacity comes from config and can be lowered below what is already stored; room then
        // clamps to 0 and the whole amount comes back as overflow, while stored is left untouched.
        int room = Math.max(0, capacity() - stored);
        int taken = Math.min(room, amount);
        if (taken > 0) {
            stored += taken;
            changed();
        }
        return amount - taken;
    }

    /**
     * Pulls stored XP out to the player: everything, or at most what the player needs for the next level.
     * The XP goes through the RPG bridge when it accepts it, otherwise to the player's own XP.
     * Returns the amount moved.
     */
    public int withdraw(Player player, boolean all) {
        if (stored <= 0) return 0;
        int amount = all ? stored : Math.min(stored, player.m_36323_());
        // The amount leaves storage before delivery and is paid out by exactly one of the two
        // paths below.
        stored -= amount;
        boolean toRpg = player instanceof ServerPlayer sp && RpgBridge.award(sp, amount);
        if (!toRpg) {
            player.m_6756_(amount);
        }
        changed();
        if (f_58857_ != null) {
            f_58857_.m_5594_(null, m_58899_(), SoundEvents.f_11871_, SoundSource.BLOCKS, 0.6F, 1.0F);
        }
        return amount;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, XpCollectorBlockEntity be) {
        // Sweeps happen only on ticks whose counter is a multiple of VACUUM_INTERVAL, so every
        // collector sweeps on the same ticks rather than each tick.
        if (level.m_46467_() % VACUUM_INTERVAL != 0L) return;
        // A full collector skips the entity search entirely.
        if (be.stored >= be.capacity()) return;
        double radius = FarmsConfig.SERVER.collectorRadius.get();
        AABB box = new AABB(pos).m_82400_(radius);
        List<ExperienceOrb> orbs = level.m_6443_(ExperienceOrb.class, box, Entity::m_6084_);
        for (ExperienceOrb orb : orbs) {
            int xp = orb.m_20801_() * orb.f_147072_; // a merged orb carries f_147072_ (count) orbs' worth
            // Orbs are taken whole or not at all; continue rather than break lets a smaller later
            // orb fill the gap, e.g. capacity 100, stored 95: a 10-point orb stays, a 3-point orb
            // is taken.
            if (xp > be.capacity() - be.stored) continue; // would overflow — leave the orb on the floor
            // The check above guarantees the orb fits, so the overflow returned here is always 0.
            be.add(xp);
            orb.m_146870_();
        }
    }

    /** Marks dirty and syncs the new state to clients. */
    private void changed() {
        m_6596_();
        // Only the server changes block state and pushes data to clients.
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            BlockState state = m_58900_();
            int charge = charge();
            // The block state is rewritten only when it has the property and the tier actually
            // moved; otherwise only the data is resent.
            if (state.m_61138_(XpCollectorBlock.CHARGE)
                    && state.m_61143_(XpCollectorBlock.CHARGE) != charge) {
                // Charge tier changed — update the block state.
                f_58857_.m_7731_(m_58899_(), state.m_61124_(XpCollectorBlock.CHARGE, charge), UPDATE_FLAGS);
            } else {
                // Same state: just push the block entity data to clients.
                f_58857_.m_7260_(m_58899_(), state, state, UPDATE_FLAGS);
            }
        }
    }

    /** Fill tier 0..3 shown in the block state. */
    public int charge() {
        if (stored <= 0) return 0;
        // Part can exceed 1 after capacity is lowered and still reads as tier 3. With capacity
        // 100000 and 40000 stored, part is 0.4, giving tier 2; any positive amount shows at least
        // tier 1.
        double part = (double) stored / capacity();
        if (part >= 0.66) return 3;
        if (part >= 0.33) return 2;
        return 1;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Negative saved values are clamped to 0.
        stored = Math.max(0, tag.m_128451_(KEY_STORED));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_(KEY_STORED, stored);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // The update tag carries the stored amount so the client copy matches the server.
        tag.m_128405_(KEY_STORED, stored);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
