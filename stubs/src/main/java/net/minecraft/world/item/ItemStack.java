// Stand-in for Minecraft 1.20.1's ItemStack: an item and a count, no NBT.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);

    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item.m_5456_();
        this.count = count;
    }

    public int m_41613_() { return count; }
    public void m_41764_(int count) { this.count = count; }
    public boolean m_41619_() { return item == Items.f_41852_ || count <= 0; }
    public ItemStack m_41777_() { return m_41619_() ? f_41583_ : new ItemStack(item, count); }
    /**
     * Fixed at 64 for every item here; Minecraft takes it from the item.
     */
    public int m_41741_() { return 64; }
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.item == b.item; }

    @Override
    public String toString() { return count + " " + item; }
}
