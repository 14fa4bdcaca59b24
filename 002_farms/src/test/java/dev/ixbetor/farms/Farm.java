/*
 * JUnit base for the farm tests. Before each test it starts a server in a temp dir, keeps its
 * overworld, records every LivingHurtEvent on the Forge bus into hurts, and joins one player. run
 * feeds console lines and fails on any line the server rejects, and the helpers place spikes as
 * that player or fetch and fill XP collectors at height 64.
 */
package dev.ixbetor.farms;

import static org.junit.jupiter.api.Assertions.*;

import dev.ixbetor.farms.block.XpCollectorBlockEntity;
import dev.ixbetor.farms.config.FarmsConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** A fresh server with Steve online; every blow is noted in hurts. */
abstract class Farm {
    /**
     * Shorthand for the server config, so tests can write C.someValue.set.
     */
    static final FarmsConfig.Server C = FarmsConfig.SERVER;
    @TempDir
    Path dir;
    Main server;
    ServerLevel level;
    final List<LivingHurtEvent> hurts = new ArrayList<>();

    @BeforeEach
    void start() {
        server = Main.start(dir);
        level = server.server().m_129783_();
        // The listener is on the global Forge bus, so it sees every hurt on the server in the
        // order they fire; tests read them back by index.
        MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent e) -> hurts.add(e));
        run("join Steve");
    }

    String run(String... lines) {
        String out = "";
        for (String line : lines) {
            out += server.handle(line);
        }
        // Any "Bad line" in the output fails the test at once, so a mistyped console line cannot
        // pass unnoticed.
        assertFalse(out.contains("Bad line"), out);
        return out;
    }

    /** Asserts that out holds each part. */
    static void has(String out, String... parts) {
        for (String part : parts) {
            assertTrue(out.contains(part), out);
        }
    }

    /** The console line for Steve placing spikes at x 64 0. */
    static String spikes(int x) {
        // Placing through the player rather than setblock gives the spikes an owner, which
        // FarmsTest compares with the player's profile.
        return "place Steve yurussfarms:spikes " + x + " 64 0";
    }

    ServerPlayer steve() {
        return server.server().m_6846_().m_11255_("Steve");
    }

    XpCollectorBlockEntity collector(int x, int z) {
        return (XpCollectorBlockEntity) level.m_7702_(new BlockPos(x, 64, z));
    }

    /** Sets an XP collector holding xp at 2 64 0. */
    XpCollectorBlockEntity collectorWith(int xp) {
        run("setblock 2 64 0 yurussfarms:xp_collector");
        // The block entity is fetched again after add, so the caller gets the one read fresh from
        // the level.
        collector(2, 0).add(xp);
        return collector(2, 0);
    }
}
