// Stand-in for Forge 47's LivingExperienceDropEvent: only what is called.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingExperienceDropEvent extends LivingEvent {
    private int droppedExperience;

    public LivingExperienceDropEvent(LivingEntity entity, int experience) {
        super(entity);
        this.droppedExperience = experience;
    }

    public int getDroppedExperience() { return droppedExperience; }
    public void setDroppedExperience(int droppedExperience) { this.droppedExperience = droppedExperience; }
}
