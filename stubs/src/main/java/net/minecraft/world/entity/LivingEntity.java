// Stand-in for Minecraft 1.20.1's LivingEntity: health, hurt and death with Forge's events, all inside hurt as 1.20.1 does.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final float maxHealth;
    private float health;
    private boolean dead;

    protected LivingEntity(Level level, UUID uuid, float width, float height, float maxHealth) {
        super(level, uuid, width, height);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, maxHealth)); }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public int m_213860_() { return 0; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Any hit during the 20 invulnerable ticks is refused here; Minecraft still lets a
        // stronger hit deal its excess in the first half of that time.
        if (!m_6084_() || f_19802_ > 0) { return false; }
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getAmount() <= 0) {
            return false;
        }
        f_19802_ = 20;
        m_21153_(health - event.getAmount());
        if (health <= 0) {
            m_6667_(source);
        }
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (dead) { return; }
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        dead = true;
        if (source.m_7639_() instanceof Player && level instanceof ServerLevel serverLevel) {
            LivingExperienceDropEvent drop = new LivingExperienceDropEvent(this, m_213860_());
            MinecraftForge.EVENT_BUS.post(drop);
            ExperienceOrb.m_147082_(serverLevel, m_20182_(), drop.getDroppedExperience());
        }
        afterDeath();
    }

    /** What follows a death: the body is removed; a player respawns instead. */
    protected void afterDeath() { m_146870_(); }

    protected void revive() {
        dead = false;
        health = maxHealth;
    }
}
