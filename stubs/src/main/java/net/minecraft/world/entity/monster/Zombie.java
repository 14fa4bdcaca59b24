// Stand-in for Minecraft 1.20.1's Zombie: 20 health, 5 XP; it does not move or attack.
package net.minecraft.world.entity.monster;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
    public Zombie(Level level) { super(level, UUID.randomUUID(), 0.6F, 1.95F, 20.0F); }

    @Override
    public int m_213860_() { return 5; }
}
