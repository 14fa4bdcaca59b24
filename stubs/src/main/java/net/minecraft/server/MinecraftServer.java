// Stand-in for Minecraft 1.20.1's MinecraftServer: one overworld, the players, the commands and Forge's server events.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.*;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Set<String> ops = new HashSet<>();
    private final Consumer<String> out;

    public MinecraftServer(Consumer<String> out) { this.out = out; }

    /** Creates the overworld and posts Forge's start events in the order Forge does. */
    public void start() {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
        PermissionGatherEvent.Nodes nodes = new PermissionGatherEvent.Nodes();
        MinecraftForge.EVENT_BUS.post(nodes);
        PermissionAPI.initializePermissionAPI(nodes.getNodes());
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
        MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent());
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        levels.values().forEach(Level::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        // Posts only ServerStoppingEvent and logs players out; Minecraft also posts
        // ServerStoppedEvent and saves the worlds.
        playerList.m_11314_().forEach(this::quit);
    }

    public ServerPlayer join(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerLevel overworld = m_129783_();
        ServerPlayer player = new ServerPlayer(this, overworld, new GameProfile(id, name));
        BlockPos spawn = overworld.m_220360_();
        player.m_6034_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
        overworld.m_7967_(player);
        playerList.m_11314_().add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void quit(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        playerList.m_11314_().remove(player);
        player.m_9236_().entities().remove(player);
    }

    /**
     * Ops are kept by lower-cased name only and always get level 4, where Minecraft keeps them by
     * profile with a level for each entry and saves them.
     */
    public void op(String name) { ops.add(name.toLowerCase(Locale.ROOT)); }

    public int permissionLevel(GameProfile profile) {
        return ops.contains(profile.getName().toLowerCase(Locale.ROOT)) ? 4 : 0;
    }

    public CommandDispatcher<CommandSourceStack> dispatcher() { return dispatcher; }
    public void out(String line) { out.accept(line); }
    public final ServerLevel m_129783_() { return levels.get(Level.f_46428_); }

    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public PlayerList m_6846_() { return playerList; }
}
