// Stand-in for Minecraft 1.20.1's HopperBlockEntity: only addItem, as a hopper pushes into a container.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public final class HopperBlockEntity {
    private HopperBlockEntity() {
    }

    /**
     * Skips Minecraft's canPlaceItem and side-slot checks, so every slot of the target may take
     * the stack here.
     */
    public static ItemStack m_59326_(@Nullable Container source, Container target, ItemStack stack, @Nullable Direction side) {
        for (int slot = 0; slot < target.m_6643_() && !stack.m_41619_(); slot++) {
            ItemStack there = target.m_8020_(slot);
            if (there.m_41619_()) {
                target.m_6836_(slot, stack);
                stack = ItemStack.f_41583_;
            } else if (ItemStack.m_150942_(there, stack) && there.m_41613_() < there.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), there.m_41741_() - there.m_41613_());
                there.m_41764_(there.m_41613_() + moved);
                stack.m_41764_(stack.m_41613_() - moved);
            } else {
                continue;
            }
            target.m_6596_();
        }
        return stack.m_41619_() ? ItemStack.f_41583_ : stack;
    }
}
