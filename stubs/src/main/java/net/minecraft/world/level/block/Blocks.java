// Stand-in for Minecraft 1.20.1's Blocks: the vanilla blocks that the mods or the console name.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().m_280170_()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_()));
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.f_76193_, Properties.m_284310_().m_60910_()));
    public static final Block f_49991_ = register("lava", new LiquidBlock(Fluids.f_76195_, Properties.m_284310_().m_60910_()));
    public static final Block f_50087_ = register("chest", new ChestBlock(Properties.m_284310_()));
    public static final Block f_50080_ = register("obsidian", new Block(Properties.m_284310_()));
    public static final Block f_50722_ = register("ancient_debris", new Block(Properties.m_284310_()));
    public static final Block f_50089_ = register("diamond_ore", new Block(Properties.m_284310_()));
    public static final Block f_50330_ = register("redstone_block", new Block(Properties.m_284310_()));

    static {
        // These tags hold only the members added here, while Minecraft loads them from data with
        // many more blocks.
        BlockTags.members(BlockTags.f_144284_).add(f_50080_);
        BlockTags.members(BlockTags.f_144284_).add(f_50722_);
        BlockTags.members(BlockTags.f_144285_).add(f_50089_);
    }

    private Blocks() {
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
