// Stand-in for Minecraft 1.20.1's BlockStateProperties: only what is called.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged");

    private BlockStateProperties() {
    }
}
