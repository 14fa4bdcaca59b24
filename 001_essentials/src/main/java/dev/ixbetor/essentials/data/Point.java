package dev.ixbetor.essentials.data;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Сохранённое положение в мире: id измерения, координаты и направление
 * взгляда ({@code yaw}/{@code pitch}).
 *
 * <p>Один и тот же формат используется для домов, варпов, спавна и точки
 * «назад».</p>
 */
public record Point(String dimension, double x, double y, double z, float yaw, float pitch) {

    /** Точка, где сейчас стоит игрок. */
    public static Point of(ServerPlayer player) {
        // Captures the facing as well as the position, so teleporting back to the point restores
        // the view direction.
        return new Point(
                player.m_9236_().m_46472_().m_135782_().toString(),
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                player.m_146908_(), player.m_146909_());
    }

    /** Мир этой точки или {@code null}, если id измерения неверен или такого мира нет. */
    public ServerLevel level(MinecraftServer server) {
        ResourceLocation id = ResourceLocation.m_135820_(dimension);
        if (id == null) {
            return null;
        }
        // Returns null for an unknown level as well, so callers must handle a null result in both
        // cases.
        return server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, id));
    }

    /** id измерения без пространства имён — для вывода. */
    public String shortDimension() {
        // For example, "minecraft:the_nether" gives "the_nether"; an id with no colon comes back
        // unchanged.
        int colon = dimension.indexOf(':');
        return colon >= 0 ? dimension.substring(colon + 1) : dimension;
    }
}
