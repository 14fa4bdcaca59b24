/*
 * Spikes block that damages living entities landing on it and hands the survivors to its block
 * entity for timed bleeding. The fall handler works out impact damage from config and the fall
 * distance. It deals that damage through FarmKiller on behalf of the recorded owner and shows
 * blood particles. If the target survives, it calls impale on the SpikesBlockEntity, whose server
 * tick then calls bleed once a second while the mob stays. The placing player is stored on the
 * block entity as owner, and a WATERLOGGED state drives the fluid behaviour.
 */
package dev.ixbetor.farms.block;

import com.mojang.authlib.GameProfile;

import dev.ixbetor.farms.config.FarmsConfig;
import dev.ixbetor.farms.registry.ModBlockEntities;
import dev.ixbetor.farms.util.FarmKiller;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Vector3f;

/**
 * Spikes. Anything that falls onto them takes impact damage that grows with the fall
 * distance, and then keeps bleeding for a while as long as it stays on them
 * (see {@link SpikesBlockEntity}). The block can be waterlogged.
 */
public class SpikesBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {

    /**
     * Starts false in the default state and is set at placement from the fluid at the target
     * position.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    /** Dark red. */
    private static final Vector3f BLOOD_COLOUR = new Vector3f(0.62F, 0.05F, 0.06F);

    /** Full width, six pixels high. */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 6, 16);

    public SpikesBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state must carry a value for WATERLOGGED, which only exists because m_7926_
        // adds it to the state definition.
        m_49959_(f_49792_.m_61090_().m_61124_(WATERLOGGED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(WATERLOGGED);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * Both shape queries return the same six-pixel slab.
     */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public @Nullable BlockState m_5573_(BlockPlaceContext context) {
        // Waterlogged only when the fluid at the placement position is exactly Fluids.f_76193_;
        // any other fluid, or none, leaves it false.
        boolean water = context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_;
        return m_49966_().m_61124_(WATERLOGGED, water);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbour,
                              LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        // While waterlogged, a neighbour change schedules a tick for the contained fluid with that
        // fluid's own delay.
        if (state.m_61143_(WATERLOGGED)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, direction, neighbour, level, pos, neighbourPos);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // Reports a source of the fluid (argument false) when waterlogged, otherwise the inherited
        // fluid state.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        // Super runs before any early return, so the inherited fall behaviour happens even when
        // the spikes deal nothing. After that the method returns unless the m_5776_ check is
        // false, the entity is a LivingEntity and m_6084_ holds for it.
        super.m_142072_(level, state, pos, entity, fallDistance);
        if (level.m_5776_() || !(entity instanceof LivingEntity living) || !living.m_6084_()) {
            return;
        }

        // Players are only hurt when the config allows it.
        if (living instanceof Player && !FarmsConfig.SERVER.spikeHurtsPlayers.get()) {
            return;
        }
        // Falls shorter than spikeMinFall deal nothing and start no bleeding, because impale is
        // only reached further down.
        if (fallDistance < FarmsConfig.SERVER.spikeMinFall.get()) {
            return;
        }

        // Damage is linear in the fall. For example, impact 4.0 and bonus 0.5 with a fall of 6
        // give 4.0 + 0.5 × 6 = 7.0. The double is narrowed to float for hurt, which ignores zero
        // or less.
        double damage = FarmsConfig.SERVER.spikeImpactDamage.get()
                + FarmsConfig.SERVER.spikeFallBonus.get() * fallDistance;
        hurt(level, pos, living, (float) damage);

        // Bleeding starts only for survivors, and only if the block entity at pos is the spikes
        // one. impale records an end time counted from the current game time.
        if (living.m_6084_() && level.m_7702_(pos) instanceof SpikesBlockEntity be) {
            be.impale(living);
        }
    }

    /** Called by the block entity once a second while an impaled mob stays on the spikes. */
    void bleed(ServerLevel level, BlockPos pos, LivingEntity living) {
        // The damage is dealt on behalf of the owner, if one was recorded.
        GameProfile owner = level.m_7702_(pos) instanceof SpikesBlockEntity be ? be.ownerProfile() : null;
        // Each call deals spikeBleedDamage once. FarmKiller.hurt reports whether the hit killed,
        // and owner is null when no player was recorded.
        boolean died = FarmKiller.hurt(level, pos, living,
                FarmsConfig.SERVER.spikeBleedDamage.get().floatValue(), owner);

        if (died) {
            // A death gets the full splash.
            blood(level, living, true);
        } else {
            // Otherwise only a trickle.
            level.m_8767_(new DustParticleOptions(BLOOD_COLOUR, 1.2F),
                    living.m_20185_(), living.m_20186_() + living.m_20206_() * 0.3, living.m_20189_(),
                    4, living.m_20205_() * 0.4, 0.1, living.m_20205_() * 0.4, 0.01);
        }
    }

    /** Deals the impact damage and shows the blood splash. */
    private void hurt(Level level, BlockPos pos, LivingEntity living, float damage) {
        // Skips zero or negative damage, and any level that is not a ServerLevel, which
        // FarmKiller.hurt and the particle calls need.
        if (damage <= 0.0F || !(level instanceof ServerLevel serverLevel)) {
            return;
        }
        GameProfile owner = level.m_7702_(pos) instanceof SpikesBlockEntity be ? be.ownerProfile() : null;
        boolean died = FarmKiller.hurt(serverLevel, pos, living, damage, owner);

        // Particles show whether or not the hit killed; died only scales their counts.
        blood(serverLevel, living, died);
    }

    /** Blood particles, more of them when the mob died. */
    private void blood(ServerLevel level, LivingEntity living, boolean died) {
        double x = living.m_20185_();
        // Particles centre on the mob at 35% of its height and spread horizontally by half its
        // width.
        double y = living.m_20186_() + living.m_20206_() * 0.35;
        double z = living.m_20189_();
        double spread = living.m_20205_() * 0.5;

        // A kill raises every count: dust 26 instead of 12, chunks 14 instead of 6, and the last
        // kind 6 instead of 2.
        level.m_8767_(new DustParticleOptions(BLOOD_COLOUR, 1.4F), x, y, z,
                died ? 26 : 12, spread, 0.18, spread, 0.02);

        // Block particles as chunks.
        level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50330_.m_49966_()), x, y, z,
                died ? 14 : 6, spread * 0.8, 0.1, spread * 0.8, 0.08);
        level.m_8767_(ParticleTypes.f_123798_, x, y + 0.25, z, died ? 6 : 2, 0.2, 0.1, 0.2, 0.0);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state,
                        @Nullable LivingEntity placer, ItemStack stack) {
        // The owner is set only when the m_5776_ check is false, the placer is a Player and the
        // block entity already exists at pos. Any other placer leaves the spikes ownerless, so
        // their kills pass a null owner.
        super.m_6402_(level, pos, state, placer, stack);
        // The placing player is recorded as the owner of the kills.
        if (!level.m_5776_() && placer instanceof Player player
                && level.m_7702_(pos) instanceof SpikesBlockEntity be) {
            // Stores the UUID and profile name, from which ownerProfile later rebuilds a
            // GameProfile.
            be.setOwner(player.m_20148_(), player.m_36316_().getName());
        }
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SpikesBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
                                                                            BlockEntityType<T> type) {
        // No ticker when m_5776_ holds. Otherwise the helper binds serverTick only if the
        // requested type is the registered SPIKES type, and returns null for any other.
        return level.m_5776_() ? null
                : m_152132_(type, ModBlockEntities.SPIKES.get(),
                        SpikesBlockEntity::serverTick);
    }
}
