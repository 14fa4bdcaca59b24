/*
 * Mod entry point: the constructor registers the config spec and subscribes this instance to the
 * Forge event bus, and the handlers route server and player events into one shared
 * TeleportManager, one TpaRequests and a Storage. Storage is created and loaded when the server
 * starts and saved when it stops, and it is null before then, so handlers check it first. Each
 * server tick advances pending teleports and, every 20 ticks, sweeps expired TPA requests. Logout
 * and death clear a player's pending teleport, logout also drops requests and stored data, and
 * death can record a back point.
 */
package dev.ixbetor.essentials;

import com.mojang.logging.LogUtils;

import dev.ixbetor.essentials.command.BackCommand;
import dev.ixbetor.essentials.command.EssCommand;
import dev.ixbetor.essentials.command.HomeCommands;
import dev.ixbetor.essentials.command.RtpCommand;
import dev.ixbetor.essentials.command.SpawnCommands;
import dev.ixbetor.essentials.command.TpaCommands;
import dev.ixbetor.essentials.command.WarpCommands;
import dev.ixbetor.essentials.data.Point;
import dev.ixbetor.essentials.data.Storage;
import dev.ixbetor.essentials.perm.Perms;
import dev.ixbetor.essentials.teleport.TeleportManager;
import dev.ixbetor.essentials.teleport.TpaRequests;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;

import org.slf4j.Logger;

@Mod(IxbetorEssentials.MOD_ID)
public final class IxbetorEssentials {

    public static final String MOD_ID = "yurussessentials";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Single static instances shared by every command and handler through teleport() and tpa().
     */
    private static final TeleportManager TELEPORT = new TeleportManager();
    private static final TpaRequests TPA = new TpaRequests();

    /** Bound on server start; null until then. */
    private static Storage storage;

    /** Ticks since the last TPA expiry sweep. */
    private int tickCounter;

    public IxbetorEssentials() {
        // Registered in the constructor so Forge knows the COMMON spec before it loads config
        // files.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, EssentialsConfig.SPEC);
        // Registers this instance, so the non-static @SubscribeEvent methods below receive events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Returns null until onServerStarting has run; callers need to handle that.
     */
    public static Storage storage() {
        return storage;
    }

    public static TeleportManager teleport() {
        return TELEPORT;
    }

    public static TpaRequests tpa() {
        return TPA;
    }

    @SubscribeEvent
    public void onGatherPermissions(PermissionGatherEvent.Nodes event) {
        Perms.gather(event);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        HomeCommands.register(event.getDispatcher());
        WarpCommands.register(event.getDispatcher());
        SpawnCommands.register(event.getDispatcher());
        TpaCommands.register(event.getDispatcher());
        BackCommand.register(event.getDispatcher());
        RtpCommand.register(event.getDispatcher());
        EssCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // A new Storage rooted at the Forge config directory is made on each server start,
        // replacing any earlier one.
        storage = new Storage(FMLPaths.CONFIGDIR.get());
        storage.load();
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        // Guarded because storage stays null if the server stops before start finished.
        if (storage != null) storage.saveAll();
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Server tick events fire in both START and END phases; keeping only END runs the logic
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        TELEPORT.tick(event.getServer());
        // Pre-increment reaches 20 on the twentieth END tick, then resets, so the sweep runs about
        // once a second at 20 ticks per second.
        if (++tickCounter >= 20) {
            tickCounter = 0;
            TPA.expire();
        }
    }

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (storage != null && event.getEntity() instanceof ServerPlayer player) {
            // Only players that are ServerPlayer instances, and only once storage is bound.
            storage.player(player); // load the player's data ahead of use
        }
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // All three stores are cleared under the same key from m_20148_(), so nothing for the
            // departed player stays pending; storage is skipped while still null.
            TELEPORT.forget(player.m_20148_());
            TPA.forget(player.m_20148_());
            if (storage != null) storage.unload(player.m_20148_());
        }
    }

    @SubscribeEvent
    public void onHurt(LivingHurtEvent event) {
        // LivingHurtEvent fires for every living entity, so non-player hits are ignored here.
        if (event.getEntity() instanceof ServerPlayer player) {
            TELEPORT.onDamage(player.m_20148_());
        }
    }

    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Drop any pending teleport of the dead player.
        TELEPORT.forget(player.m_20148_());

        if (storage != null && EssentialsConfig.BACK_ON_DEATH.get()) {
            // Point.of captures the position at the moment of death, before the player respawns.
            storage.player(player).back = Point.of(player);
            // Written to disk right away instead of waiting for saveAll at server stop.
            storage.savePlayer(player.m_20148_());
        }
    }
}
