// Stand-in for Minecraft 1.20.1's dedicated server start: loads the mods, starts, then runs console lines until `stop`.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.*;
import net.minecraftforge.server.permission.PermissionAPI;

public final class Main {
    private final MinecraftServer server;
    private final StringBuilder output = new StringBuilder();
    private boolean stopped;

    private Main(Path gameDir) {
        Items.f_41852_.m_5456_();
        ModLoader.load(gameDir);
        server = new MinecraftServer(line -> output.append(line).append('\n'));
        server.start();
    }

    /** Loads the mods found on the class path and starts a server whose game directory is {@code gameDir}. */
    public static Main start(Path gameDir) { return new Main(gameDir); }
    public MinecraftServer server() { return server; }

    public static void main(String[] args) throws IOException {
        Main main = start(Path.of("").toAbsolutePath());
        System.out.println("[Server] Ready. Type console lines; `stop` ends the server.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!main.stopped && (line = in.readLine()) != null) {
            System.out.print(main.handle(line));
            System.out.flush();
        }
        if (!main.stopped) { System.out.print(main.handle("stop")); }
    }

    /** Runs one console line and returns what it printed. */
    public synchronized String handle(String line) {
        output.setLength(0);
        try {
            run(line.strip(), line);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            server.out("[Server] Bad line: " + e.getMessage());
        }
        return output.toString();
    }

    private void run(String line, String raw) {
        String[] w = line.split("\\s+");
        if (line.isEmpty() || stopped) { return; }
        if (line.startsWith("/")) {
            command(new CommandSourceStack(server, 4, null), line.substring(1));
            return;
        }
        if (w.length > 1 && w[1].startsWith("/")) {
            ServerPlayer player = player(w[0]);
            command(new CommandSourceStack(server, server.permissionLevel(player.m_36316_()), player),
                    line.substring(line.indexOf('/') + 1));
            return;
        }
        ServerLevel level = server.m_129783_();
        switch (w[0]) {
            case "stop" -> {
                server.out("[Server] Stopping the server");
                server.stop();
                stopped = true;
            }
            case "join" -> {
                if (server.m_6846_().m_11255_(w[1]) != null) {
                    throw new IllegalArgumentException(w[1] + " is already online");
                }
                server.join(w[1]);
                server.out(w[1] + " joined the game");
            }
            case "quit" -> {
                server.quit(player(w[1]));
                server.out(w[1] + " left the game");
            }
            case "op" -> {
                server.op(w[1]);
                server.out("[Server] Made " + w[1] + " a server operator");
            }
            case "perm" -> {
                PermissionAPI.grant(w[1], w[2]);
                server.out("[Server] Granted " + w[2] + " to " + w[1]);
            }
            case "tab" -> {
                ServerPlayer player = player(w[1]);
                String partial = raw.substring(raw.indexOf('/') + 1);
                CommandSourceStack source = new CommandSourceStack(server, server.permissionLevel(player.m_36316_()), player);
                List<Suggestion> found = server.dispatcher().getCompletionSuggestions(
                        server.dispatcher().parse(partial, source)).join().getList();
                server.out("[" + w[1] + "] completions: "
                        + found.stream().map(Suggestion::getText).collect(Collectors.joining(", ")));
            }
            case "tick" -> {
                int ticks = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                for (int i = 0; i < ticks; i++) {
                    server.tick();
                }
            }
            case "move" -> player(w[1]).m_6034_(num(w[2]), num(w[3]), num(w[4]));
            case "hurt" -> player(w[1]).m_6469_(level.m_269111_().m_269264_(), (float) num(w[2]));
            case "kill" -> {
                ServerPlayer player = player(w[1]);
                player.f_19802_ = 0;
                player.m_6469_(level.m_269111_().m_287172_(), Float.MAX_VALUE);
            }
            case "setblock" -> {
                level.m_46597_(pos(w, 1), lookup(ForgeRegistries.BLOCKS, w[4]).m_49966_());
                server.out("[Server] Changed the block at " + pos(w, 1));
            }
            case "place" -> {
                ServerPlayer player = player(w[1]);
                if (!(lookup(ForgeRegistries.ITEMS, w[2]) instanceof BlockItem item)) {
                    throw new IllegalArgumentException(w[2] + " is not a block");
                }
                // Places through the BlockItem with a fresh one-item stack, so unlike Minecraft
                // the player's held item is neither needed nor used up.
                item.m_40576_(new BlockPlaceContext(level, player, new ItemStack(item), pos(w, 3)));
                server.out(w[1] + " placed " + level.m_8055_(pos(w, 3)));
            }
            case "use" -> {
                ServerPlayer player = player(w[1]);
                BlockPos pos = pos(w, 2);
                BlockState state = level.m_8055_(pos);
                player.m_20260_(w.length > 5 && w[5].equals("sneak"));
                // Calls the block's use method directly with a hit on the up face, where Minecraft
                // goes through the player's interaction handling first; sneaking is set only for
                // this call.
                state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND,
                        new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
                player.m_20260_(false);
            }
            case "break" -> {
                level.m_7471_(pos(w, 1), false);
                server.out("[Server] Broke the block at " + pos(w, 1));
            }
            case "summon" -> summon(level, w);
            case "look" -> look(level, w);
            default -> throw new IllegalArgumentException("unknown line; see the README for the console lines");
        }
    }

    private void command(CommandSourceStack source, String command) {
        try {
            server.dispatcher().execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
    }

    private void summon(ServerLevel level, String[] w) {
        double x = num(w[2]);
        double y = num(w[3]);
        double z = num(w[4]);
        Entity entity = switch (w[1]) {
            case "minecraft:zombie" -> new Zombie(level);
            case "minecraft:item" -> new ItemEntity(level, x, y, z, new ItemStack(lookup(ForgeRegistries.ITEMS, w[5]), Integer.parseInt(w[6])));
            case "minecraft:experience_orb" -> new ExperienceOrb(level, x, y, z, Integer.parseInt(w[5]));
            default -> throw new IllegalArgumentException("cannot summon " + w[1]);
        };
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        server.out("[Server] Summoned new " + entity.getClass().getSimpleName());
    }

    private void look(ServerLevel level, String[] w) {
        if (w.length == 2) {
            ServerPlayer p = player(w[1]);
            server.out(String.format(Locale.ROOT, "[Server] %s at %.2f %.2f %.2f in %s, health %.1f, XP level %d, points %d/%d",
                    w[1], p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_9236_().m_46472_().m_135782_(), p.m_21223_(),
                    p.f_36078_, Math.round(p.f_36080_ * p.m_36323_()), p.m_36323_()));
            return;
        }
        BlockPos pos = pos(w, 1);
        BlockState state = level.m_8055_(pos);
        server.out("[Server] " + pos + ": " + state
                + (level.m_6425_(pos).m_76178_() ? "" : ", fluid " + level.m_6425_(pos).m_76152_()));
        if (level.m_7702_(pos) != null) {
            server.out("[Server]   block entity: " + level.m_7702_(pos).m_187482_());
        }
        if (state.m_60734_().m_7278_(state)) {
            server.out("[Server]   comparator signal: " + state.m_60734_().m_6782_(state, level, pos));
        }
        for (Entity e : level.m_6443_(Entity.class, new AABB(pos), Entity::m_6084_)) {
            String what = e instanceof LivingEntity living ? String.format(Locale.ROOT, "health %.1f", living.m_21223_())
                    : e instanceof ItemEntity item ? item.m_32055_().toString()
                    : e instanceof ExperienceOrb orb ? ("XP " + orb.m_20801_() + " ").repeat(orb.f_147072_) : "";
            server.out("[Server]   " + e.m_7755_().getString() + " " + what);
        }
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = server.m_6846_().m_11255_(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private static <T> T lookup(IForgeRegistry<T> registry, String id) {
        T found = registry.getValue(new ResourceLocation(id));
        if (found == null) { throw new IllegalArgumentException("unknown id " + id); }
        return found;
    }

    private static BlockPos pos(String[] w, int at) {
        return new BlockPos(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
    }

    private static double num(String text) { return Double.parseDouble(text); }
}
