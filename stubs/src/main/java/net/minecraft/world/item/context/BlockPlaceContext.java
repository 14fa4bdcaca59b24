// Stand-in for Minecraft 1.20.1's BlockPlaceContext: placing into the clicked (replaceable) position.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(Level level, @Nullable Player player, ItemStack stack, BlockPos pos) {
        super(level, player, stack, pos);
    }
}
