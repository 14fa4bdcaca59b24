// Stand-in for Forge 47's FMLPaths: the config directory under the game directory that the loader sets.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    private static Path configDir;

    public static void loadAbsolutePaths(Path rootPath) {
        configDir = rootPath.toAbsolutePath().resolve("config");
        configDir.toFile().mkdirs();
    }

    public Path get() { return configDir; }
}
