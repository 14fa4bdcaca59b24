/*
 * Experience collector block whose XpCollectorBlockEntity holds a stored amount and a capacity.
 * Right-clicking withdraws through the block entity and reports the result. Replacing the block
 * with another spills what is stored as orbs, and the comparator reads the fill ratio. The CHARGE
 * state, 0 to 3, sets how many ambient particles appear, and the block entity runs through
 * serverTick bound in m_142354_.
 */
package dev.ixbetor.farms.block;

import dev.ixbetor.farms.registry.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The experience collector block. It stores experience; right-click to withdraw it.
 * Breaking it drops whatever is stored as experience orbs.
 */
public class XpCollectorBlock extends BaseEntityBlock {

    /** Charge level from 0 to 3; drives the particle effect. */
    public static final IntegerProperty CHARGE = IntegerProperty.m_61631_("charge", 0, 3);

    /** 14 pixels high, inset by one pixel on each side. */
    private static final VoxelShape SHAPE = Block.m_49796_(1, 0, 1, 15, 14, 15);

    public XpCollectorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Starts at charge 0, which draws no particles.
        m_49959_(f_49792_.m_61090_().m_61124_(CHARGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(CHARGE);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // Returns SUCCESS when m_5776_ holds without touching the block entity; withdrawal and
        // messages happen only on the other side.
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }
        if (level.m_7702_(pos) instanceof XpCollectorBlockEntity be) {
            // An empty collector sends the grey collector_empty message and still consumes the
            // click.
            if (be.stored() <= 0) {
                player.m_5661_(Component.m_237115_("message.yurussfarms.collector_empty")
                        .m_130940_(ChatFormatting.GRAY), true);
                return InteractionResult.CONSUME;
            }
            // withdraw returns the amount taken, and its second argument is the player's m_6144_
            // flag. The green message shows that amount and the remainder, read after the
            // withdrawal.
            int taken = be.withdraw(player, player.m_6144_());
            player.m_5661_(Component.m_237110_("message.yurussfarms.collector_taken", taken, be.stored())
                    .m_130940_(ChatFormatting.GREEN), true);
            return InteractionResult.CONSUME;
        }
        // PASS when no collector block entity is found at pos.
        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Orbs spill only when newState's block does not pass m_60713_ against the old state, not
        // when only the state, such as CHARGE, changes. This also requires the m_5776_ check to be
        // false. The stored amount is read before super runs.
        if (!state.m_60713_(newState.m_60734_()) && !level.m_5776_()
                && level.m_7702_(pos) instanceof XpCollectorBlockEntity be) {
            ExperienceOrb.m_147082_((ServerLevel) level, Vec3.m_82512_(pos), be.stored());
        }
        super.m_6810_(state, level, pos, newState, moved);
    }

    @Override
    public boolean m_7278_(BlockState state) {
        // Turns on comparator output, computed by m_6782_ below.
        return true;
    }

    /** Comparator output scaled to the stored experience. */
    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        if (level.m_7702_(pos) instanceof XpCollectorBlockEntity be && be.stored() > 0) {
            // Scales stored to 0–15 with rounding: 500 of 1000 gives round(7.5) = 8. Any non-empty
            // amount is lifted to at least 1, so 10 of 1000 (0.15) still gives 1. An empty
            // collector or missing block entity gives 0.
            return Math.max(1, (int) Math.round(15.0 * be.stored() / be.capacity()));
        }
        return 0;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        int charge = state.m_61143_(CHARGE);
        if (charge <= 0) {
            return;
        }
        // One particle per charge level.
        for (int i = 0; i < charge; i++) {
            // Each particle spawns on the block's top face within ±0.4 of the centre horizontally
            // and drifts upward at 0.02.
            level.m_7106_(ParticleTypes.f_123809_,
                    pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 0.8,
                    pos.m_123342_() + 1.0,
                    pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 0.8,
                    0.0, 0.02, 0.0);
        }
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new XpCollectorBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
                                                                            BlockEntityType<T> type) {
        // Same binding as the spikes: no ticker when m_5776_ holds, and serverTick only for the
        // registered XP_COLLECTOR type.
        return level.m_5776_() ? null
                : m_152132_(type, ModBlockEntities.XP_COLLECTOR.get(),
                        XpCollectorBlockEntity::serverTick);
    }
}
