// Stand-in for Forge 47's ItemHandlerHelper: only insertItemStacked.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    private ItemHandlerHelper() {
    }

    public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
        // Slot order only; Forge fills matching stacks first.
        for (int slot = 0; slot < handler.getSlots() && !stack.m_41619_(); slot++) {
            stack = handler.insertItem(slot, stack, simulate);
        }
        return stack;
    }
}
