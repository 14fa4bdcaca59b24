// Stand-in for Minecraft 1.20.1's Entity: position, gravity and landing (fallOn); only what the mods and the stand-in call.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Entity {
    private final UUID uuid;
    private final float width;
    private final float height;
    protected Level level;
    private double x;
    private double y;
    private double z;
    private double fallSpeed;
    protected float yRot;
    protected float xRot;
    private boolean onGround;
    private boolean shiftKeyDown;
    private boolean removed;
    public float f_19789_;
    public int f_19802_;

    protected Entity(Level level, UUID uuid, float width, float height) {
        this.level = level;
        this.uuid = uuid;
        this.width = width;
        this.height = height;
    }

    public UUID m_20148_() { return uuid; }
    public Level m_9236_() { return level; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274446_(m_20182_()); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }

    public final AABB m_20191_() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public final float m_20205_() { return width; }
    public final float m_20206_() { return height; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }

    /**
     * Setting the position here also clears onGround and the fall speed, which Minecraft leaves as
     * they were.
     */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        onGround = false;
        fallSpeed = 0;
    }

    public boolean m_6084_() { return !removed; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean shift) { shiftKeyDown = shift; }
    public final void m_146870_() { removed = true; }

    public void m_8127_() {
    }

    public void m_183634_() { f_19789_ = 0; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_20310_(int level) { return false; }

    public void m_213846_(Component message) {
    }

    public Component m_7755_() { return Component.m_237113_(getClass().getSimpleName()); }

    /** One tick: invulnerability wears off, then the entity falls until it stands on a collision box. */
    public void m_8119_() {
        if (f_19802_ > 0) { f_19802_--; }
        if (onGround && !Double.isNaN(landing(y, y - 0.01))) { return; }
        onGround = false;
        fallSpeed = (fallSpeed - 0.08) * 0.98;
        double to = y + fallSpeed;
        double top = landing(y, to);
        if (Double.isNaN(top)) {
            f_19789_ += (float) (y - to);
            y = to;
            // Here any entity below this depth is removed at once, while Minecraft hurts a living
            // one instead.
            if (y < level.m_141937_() - 64) { m_146870_(); }
            return;
        }
        f_19789_ += (float) (y - top);
        y = top;
        onGround = true;
        fallSpeed = 0;
        BlockPos on = BlockPos.m_274446_(new Vec3(x, y - 0.2, z));
        BlockState state = level.m_8055_(on);
        if (f_19789_ > 0) { state.m_60734_().m_142072_(level, state, on, this, f_19789_); }
        m_183634_();
    }

    /** The highest top of a collision box in this column between {@code from} and {@code to}, or NaN. */
    private double landing(double from, double to) {
        int bx = (int) Math.floor(x);
        int bz = (int) Math.floor(z);
        // Only the block column under the entity's centre is searched, so a wide entity whose
        // centre overhangs an edge still falls, unlike Minecraft, which collides with its whole
        // box.
        for (int by = (int) Math.floor(from); by >= (int) Math.floor(to) - 1; by--) {
            BlockPos pos = new BlockPos(bx, by, bz);
            VoxelShape shape = level.m_8055_(pos).m_60812_(level, pos);
            double top = by + shape.maxY();
            if (!shape.m_83281_() && top <= from + 1e-6 && top >= to) {
                return top;
            }
        }
        return Double.NaN;
    }
}
