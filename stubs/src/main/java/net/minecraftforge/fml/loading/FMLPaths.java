// Stand-in for Forge 47's FMLPaths: the game directory (set by the loader) and its config directory.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR, CONFIGDIR;

    private static volatile Path gameDir = Path.of("").toAbsolutePath();

    public static void loadAbsolutePaths(Path rootPath) {
        gameDir = rootPath.toAbsolutePath().normalize();
        try {
            Files.createDirectories(CONFIGDIR.get());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public Path get() { return this == GAMEDIR ? gameDir : gameDir.resolve("config"); }
}
