// Stand-in for Minecraft 1.20.1's ServerPlayer: what it is told prints as "[Name] text"; it respawns at once on death.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    @Override
    public boolean m_20310_(int permissionLevel) { return f_8924_.permissionLevel(m_36316_()) >= permissionLevel; }

    @Override
    public void m_213846_(Component message) { f_8924_.out("[" + m_36316_().getName() + "] " + message.getString()); }

    /**
     * Action-bar text prints like chat; Minecraft shows it above the hotbar.
     */
    @Override
    public void m_5661_(Component message, boolean actionBar) { m_213846_(message); }

    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        if (target != level) {
            level.entities().remove(this);
            target.m_7967_(this);
            level = target;
        }
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    @Override
    protected void afterDeath() {
        ServerLevel overworld = f_8924_.m_129783_();
        BlockPos spawn = overworld.m_220360_();
        revive();
        m_8999_(overworld, spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, overworld.m_220361_(), 0);
    }
}
