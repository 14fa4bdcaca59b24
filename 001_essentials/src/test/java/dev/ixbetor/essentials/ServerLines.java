package dev.ixbetor.essentials;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.server.Main;

import org.junit.jupiter.api.io.TempDir;

/** A fresh server driven by console lines; cooldowns outlive a restart in one JVM, so tests use distinct players. */
abstract class ServerLines {
    /**
     * Each test gets a fresh directory. State held in the JVM, such as cooldowns, is not reset
     * with it.
     */
    @TempDir
    Path dir;
    Main server;

    void start(String... lines) {
        server = Main.start(dir);
        run(lines);
    }

    /** What the lines printed, together. */
    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            // Each line's output is appended as is. Callers search the joined text.
            out.append(server.handle(line));
        }
        return out.toString();
    }

    /** Fails unless what the lines printed holds {@code expected}. */
    void assertPrints(String expected, String... lines) {
        String out = run(lines);
        assertTrue(out.contains(expected), out);
    }

    /** "x y z" of a player, as `look` prints it. */
    String at(String name) {
        String look = run("look " + name);
        // Takes the text between the first " at " and the first " in ". Player names used here
        // must contain neither.
        return look.substring(look.indexOf(" at ") + 4, look.indexOf(" in "));
    }
}
