// Stand-in for Minecraft 1.20.1's ExperienceOrb: orbs lie where they drop; players do not pick them up here.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private static final int[] SIZES = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};
    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(level, UUID.randomUUID(), 0.5F, 0.5F);
        this.value = value;
        m_6034_(x, y, z);
    }

    public int m_20801_() { return value; }

    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
        while (amount > 0) {
            int value = 1;
            for (int size : SIZES) {
                if (amount >= size) {
                    value = size;
                    break;
                }
            }
            amount -= value;
            level.m_7967_(new ExperienceOrb(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, value));
        }
    }
}
