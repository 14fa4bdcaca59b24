// Stand-in for Minecraft 1.20.1's ChestBlockEntity: a plain 27-slot Container (no item-handler capability here).
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements Container {
    public static final BlockEntityType<ChestBlockEntity> TYPE =
            BlockEntityType.Builder.<ChestBlockEntity>m_155273_(ChestBlockEntity::new, Blocks.f_50087_).m_58966_(null);

    private final ItemStack[] items = new ItemStack[27];

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() { return items.length; }

    @Override
    public ItemStack m_8020_(int slot) { return items[slot]; }

    @Override
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

    /**
     * Saves each non-empty slot as text keyed by its slot number; Minecraft saves Items as a list
     * of item tags with Slot bytes.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        CompoundTag stored = new CompoundTag();
        for (int slot = 0; slot < items.length; slot++) {
            if (!items[slot].m_41619_()) { stored.m_128359_(String.valueOf(slot), items[slot].toString()); }
        }
        tag.m_128365_("Items", stored);
    }
}
