// Stand-in for Minecraft 1.20.1's DamageSource: its kind and the entity that dealt it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    @Nullable
    private final Entity entity;

    public DamageSource(@Nullable Entity entity) { this.entity = entity; }

    @Nullable
    public Entity m_7639_() { return entity; }
}
