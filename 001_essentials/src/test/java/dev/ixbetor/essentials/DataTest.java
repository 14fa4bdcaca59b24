package dev.ixbetor.essentials;

import static org.junit.jupiter.api.Assertions.*;

import dev.ixbetor.essentials.perm.Perms;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.nodes.PermissionNode;

import org.junit.jupiter.api.Test;

/** The files under config/yurussessentials, /ess reload and the permission nodes. */
class DataTest extends ServerLines {

    @Test
    void dataIsWrittenOnChangeAndOnStopAndReadOnStartAndAtLogin() throws Exception {
        Path data = dir.resolve("config/yurussessentials");
        // The player file is read back before any stop, so /sethome must already have written it.
        start("join Dan", "op Dan", "move Dan 4.5 64 -7.5", "Dan /sethome base", "Dan /setwarp Shop", "Dan /setspawn");
        Path player = Files.list(data.resolve("players")).findFirst().orElseThrow();
        assertTrue(Files.readString(player).contains("\"base\""));
        assertTrue(Files.exists(data.resolve("spawn.json")));
        // Removed while running, so the check below shows that stop writes warps.json again.
        Files.delete(data.resolve("warps.json"));
        run("stop");

        start("join Dan", "op Dan");
        // Deleted after Dan has joined. /homes still lists base, so the file was read at login and
        // kept in memory.
        Files.delete(player);
        // 4.5 rounds to 5 and -7.5 to -7.
        assertPrints("base — overworld 5, 64, -7", "Dan /homes");
        assertPrints("Shop", "Dan /warps");
        run("Dan /spawn");
        assertEquals("4.50 64.00 -7.50", at("Dan"));
    }

    @Test
    void essReloadReadsHandEditedWarpsAWarpInAMissingWorldIsRefusedAndAnUnreadableFileIsKept() throws Exception {
        start("join Ola", "op Ola", "Ola /setwarp Shop");
        Path warps = dir.resolve("config/yurussessentials/warps.json");
        Files.writeString(warps, """
                {"Mine": {"dimension": "minecraft:overworld", "x": 9.5, "y": 64, "z": 9.5},
                 "Deep": {"dimension": "minecraft:the_nether"}}""");
        // The hand-written file replaces the Shop warp, so exactly two warps are read.
        assertPrints("2 варпа", "/ess reload");
        // Lookup ignores case: "mine" finds "Mine".
        run("Ola /warp mine");
        assertEquals("9.50 64.00 9.50", at("Ola"));
        // Deep's world does not exist on the test server, so the warp loads but teleporting to it
        // is refused.
        assertPrints("не найден", "Ola /warp deep");

        // Broken JSON must survive the next save as warps.json.broken, not be overwritten.
        Files.writeString(warps, "{\"Mine\": {");
        run("/ess reload", "Ola /setwarp Shop");
        assertEquals("{\"Mine\": {", Files.readString(warps.resolveSibling("warps.json.broken")));
    }

    @Test
    void nodesAreGatheredAdminOnesNeedAnOpAndTheConsoleGoesByItsLevel() throws Exception {
        start();
        assertTrue(PermissionAPI.getRegisteredNodes().containsAll(Perms.HOME_LIMITS.values()));
        // Every public PermissionNode field must be registered, so a new node cannot be left out.
        for (var field : Perms.class.getFields()) {
            if (field.getType() == PermissionNode.class) {
                assertTrue(PermissionAPI.getRegisteredNodes().contains(field.get(null)), field.getName());
            }
        }

        run("join Ivy");
        assertPrints("Unknown", "Ivy /ess reload");
        assertPrints("перечитаны", "op Ivy", "Ivy /ess reload");
        // Operator nodes need level 2: 1 is refused and 2 passes. Player nodes pass even at level
        // 0.
        assertFalse(Perms.operator(Perms.RELOAD).test(new CommandSourceStack(server.server(), 1, null)));
        assertTrue(Perms.operator(Perms.RELOAD).test(new CommandSourceStack(server.server(), 2, null)));
        assertTrue(Perms.player(Perms.HOME).test(new CommandSourceStack(server.server(), 0, null)));
    }
}
