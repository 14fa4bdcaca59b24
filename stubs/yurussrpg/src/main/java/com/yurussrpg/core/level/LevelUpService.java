// Stand-in for the RPG mod yurussrpg: only what 002_farms' RpgBridge calls.
package com.yurussrpg.core.level;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class LevelUpService {
    private static final Map<UUID, Long> XP = new ConcurrentHashMap<>();

    private LevelUpService() {
    }

    public static void addXp(ServerPlayer player, long amount) {
        long total = XP.merge(player.m_20148_(), amount, Long::sum);
        player.m_213846_(Component.m_237113_("+" + amount + " RPG XP, " + total + " in all"));
    }

    public static long xp(UUID player) {
        return XP.getOrDefault(player, 0L);
    }
}
