// Stand-in for Minecraft 1.20.1's UseOnContext: only what is called.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final ItemStack stack;
    private final BlockPos pos;

    public UseOnContext(Level level, @Nullable Player player, ItemStack stack, BlockPos pos) {
        this.level = level;
        this.player = player;
        this.stack = stack;
        this.pos = pos;
    }

    public Level m_43725_() { return level; }
    public BlockPos m_8083_() { return pos; }

    @Nullable
    public Player m_43723_() { return player; }
    public ItemStack m_43722_() { return stack; }
}
