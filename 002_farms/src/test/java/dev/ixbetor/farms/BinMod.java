/*
 * Test block entity that exposes a single 10-item slot only through the Forge item-handler
 * capability, used to check that spikes can fill a container that is not a vanilla Container. BIN
 * creates it, TYPE ties it to BIN, and insertItem caps the stored count at 10 and hands back the
 * rest.
 */
package dev.ixbetor.farms;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

/** Another mod's bin (block BIN): no Container, only an item-handler capability of one slot of 10. */
class BinMod extends BlockEntity implements IItemHandler {
    /**
     * The block is not put into any registry here; the test sets its state straight into the
     * level.
     */
    static final Block BIN = new BaseEntityBlock(BlockBehaviour.Properties.m_284310_()) {
        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            return new BinMod(pos, state);
        }
    };
    /**
     * The null passed to the builder is the data-fixer type, which this test type does without.
     */
    static final BlockEntityType<BinMod> TYPE = BlockEntityType.Builder.<BinMod>m_155273_(BinMod::new, BIN).m_58966_(null);

    ItemStack held = ItemStack.f_41583_;

    BinMod(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // For item handlers this object itself is returned, on any side; every other capability
        // falls through to the base class.
        return cap == ForgeCapabilities.ITEM_HANDLER ? LazyOptional.of(() -> this).cast() : super.getCapability(cap, side);
    }

    public int getSlots() { return 1; }

    public ItemStack getStackInSlot(int slot) { return held; }

    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // Example: 0 held plus 25 offered gives a total of 25, a returned rest of 15 and 10 held,
        // the counts FarmsTest checks.
        int total = held.m_41613_() + stack.m_41613_();
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(Math.max(0, total - 10));
        // A simulated insert only computes the rest and leaves held as it was.
        if (!simulate) {
            held = stack.m_41777_();
            held.m_41764_(Math.min(10, total));
        }
        return rest;
    }
}
