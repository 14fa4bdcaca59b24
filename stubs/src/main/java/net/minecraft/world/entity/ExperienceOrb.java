// Stand-in for Minecraft 1.20.1's ExperienceOrb: orbs lie where they drop, merge when equal and dropped together
// (count widened by farms' access transformer); players do not pick them up here.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private static final int[] SIZES = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};
    private final int value;
    public int f_147072_ = 1;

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
            int v = value;
            double x = pos.f_82479_, y = pos.f_82480_, z = pos.f_82481_;
            level.m_6443_(ExperienceOrb.class, new AABB(x, y, z, x, y, z).m_82400_(.5), o -> o.m_6084_() && o.value == v)
                    .stream().findFirst().ifPresentOrElse(o -> o.f_147072_++, () -> level.m_7967_(new ExperienceOrb(level, x, y, z, v)));
        }
    }
}
