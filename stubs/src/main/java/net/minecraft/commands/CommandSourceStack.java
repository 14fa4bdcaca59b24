// Stand-in for Minecraft 1.20.1's CommandSourceStack: the console or a player, with its permission level.
package net.minecraft.commands;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final MinecraftServer server;
    private final int permissionLevel;
    @Nullable
    private final ServerPlayer player;

    public CommandSourceStack(MinecraftServer server, int permissionLevel, @Nullable ServerPlayer player) {
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.player = player;
    }

    /**
     * Ignores allowLogging, which in Minecraft also sends the message to operators.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) { tell(message.get()); }
    /**
     * Minecraft colours failure messages red; this sends them unstyled.
     */
    public void m_81352_(Component message) { tell(message); }

    private void tell(Component message) {
        if (player != null) {
            player.m_213846_(message);
        } else {
            server.out("[Server] " + message.getString());
        }
    }

    @Nullable
    public ServerPlayer m_230896_() { return player; }
    public boolean m_6761_(int level) { return permissionLevel >= level; }
    public MinecraftServer m_81377_() { return server; }
}
