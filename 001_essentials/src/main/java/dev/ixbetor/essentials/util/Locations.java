package dev.ixbetor.essentials.util;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

/**
 * Block-level placement checks used when moving a player.
 */
public final class Locations {

    private Locations() {}

    /** A player fits when both blocks they occupy are passable, the block below is not air and not lava. */
    public static boolean fits(ServerLevel level, BlockPos feet) {
        return fits(level, feet, false);
    }

    /** Like {@link #fits(ServerLevel, BlockPos)}; {@code allowWater} lets a player stand in non-lava fluid. */
    public static boolean fits(ServerLevel level, BlockPos feet, boolean allowWater) {
        if (level.m_151570_(feet) || level.m_151570_(feet.m_7494_())) {
            return false;
        }
        if (!passable(level, feet, allowWater) || !passable(level, feet.m_7494_(), allowWater)) {
            return false;
        }

        BlockPos below = feet.m_7495_();
        // When water is allowed and the feet are in fluid, air below is accepted, since the player
        // is held by the fluid.
        boolean inWater = allowWater && !level.m_6425_(feet).m_76178_();
        if (!inWater && level.m_8055_(below).m_60795_()) {
            return false;
        }

        // Lava below is rejected even when everything else fits.
        return !level.m_6425_(below).m_205070_(FluidTags.f_13132_);
    }

    private static boolean passable(ServerLevel level, BlockPos pos, boolean allowWater) {
        if (!level.m_8055_(pos).m_60812_(level, pos).m_83281_()) {
            return false;
        }
        if (level.m_6425_(pos).m_76178_()) {
            return true;
        }
        // A block with fluid counts as passable only when water is allowed and the fluid is not
        // lava.
        return allowWater && !level.m_6425_(pos).m_205070_(FluidTags.f_13132_);
    }

    /**
     * Finds a standable spot at, or up to 16 blocks above/below, the wanted position.
     *
     * @return the adjusted position (wanted x and z, the found block's y), or {@code null} when nothing fits.
     */
    public static Vec3 safeNear(ServerLevel level, Vec3 wanted) {
        // The exact spot is tried first and is returned unchanged, keeping its fractional y.
        BlockPos base = BlockPos.m_274446_(wanted);
        if (fits(level, base, true)) {
            return wanted;
        }

        int min = level.m_141937_();
        int max = level.m_151558_();
        // Checks alternate up then down, so the nearest spot wins and up wins a tie. From y=64 the
        // order is 65, 63, 66, 62, ending at 80 and 48.
        for (int offset = 1; offset <= 16; offset++) {
            BlockPos up = base.m_6630_(offset);
            // Both bounds are exclusive: up must stay below max and down must stay above min.
            if (up.m_123342_() < max && fits(level, up, true)) {
                return centered(up, wanted);
            }
            BlockPos down = base.m_6625_(offset);
            if (down.m_123342_() > min && fits(level, down, true)) {
                return centered(down, wanted);
            }
        }
        return null;
    }

    /** The topmost surface spot in a column, or {@code null} when it is unsafe. */
    public static Vec3 surface(ServerLevel level, int x, int z) {
        // Load the chunk so the heightmap is filled in.
        level.m_6325_(x >> 4, z >> 4);

        BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                new BlockPos(x, 0, z));

        // Without allowWater, a water surface is rejected.
        if (!fits(level, top)) {
            return null;
        }
        return new Vec3(x + 0.5D, top.m_123342_(), z + 0.5D);
    }

    /**
     * Despite the name, this keeps the wanted x and z and changes only y, to the block's integer
     * height.
     */
    private static Vec3 centered(BlockPos pos, Vec3 wanted) {
        return new Vec3(wanted.f_82479_, pos.m_123342_(), wanted.f_82481_);
    }
}
