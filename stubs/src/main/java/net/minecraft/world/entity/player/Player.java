// Stand-in for Minecraft 1.20.1's Player: profile and experience by vanilla's thresholds.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    public int f_36078_;
    public int f_36079_;
    public float f_36080_;

    protected Player(Level level, GameProfile profile) {
        super(level, profile.getId(), 0.6F, 1.8F, 20.0F);
        this.profile = profile;
    }

    public GameProfile m_36316_() { return profile; }

    @Override
    public Component m_7755_() { return Component.m_237113_(profile.getName()); }

    public int m_36323_() {
        if (f_36078_ >= 30) {
            return 112 + (f_36078_ - 30) * 9;
        }
        return f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2;
    }

    /**
     * Negative points are not handled as Minecraft handles them: Minecraft lowers levels while
     * progress is below zero, but here progress can go negative.
     */
    public void m_6756_(int points) {
        f_36080_ += (float) points / m_36323_();
        f_36079_ = Math.max(0, f_36079_ + points);
        while (f_36080_ >= 1.0F) {
            f_36080_ = (f_36080_ - 1.0F) * m_36323_();
            f_36078_++;
            f_36080_ /= m_36323_();
        }
    }

    public void m_5661_(Component message, boolean actionBar) {
    }
}
