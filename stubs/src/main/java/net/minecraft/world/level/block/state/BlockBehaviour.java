// Stand-in for Minecraft 1.20.1's BlockBehaviour: the overridable block methods the mods use, with vanilla's defaults.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public boolean isAir() { return properties.air; }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.collision ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) { level.m_46747_(pos); }
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbour,
                              LevelAccessor level, BlockPos pos, BlockPos neighbourPos) { return state; }
    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }
    public boolean m_7278_(BlockState state) { return false; }
    public int m_6782_(BlockState state, Level level, BlockPos pos) { return 0; }

    public static class Properties {
        boolean collision = true;
        boolean air;

        public static Properties m_284310_() { return new Properties(); }
        /**
         * Both values are ignored here; Minecraft's properties keep them as the block's destroy
         * time and explosion resistance.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) { return this; }
        /**
         * Has no effect here; in Minecraft it marks the block as not occluding its neighbours.
         */
        public Properties m_60955_() { return this; }

        public Properties m_60910_() {
            collision = false;
            return this;
        }

        public Properties m_280170_() {
            air = true;
            return m_60910_();
        }
    }
}
