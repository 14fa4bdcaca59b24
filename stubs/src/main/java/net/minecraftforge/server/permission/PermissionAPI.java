// Stand-in for Forge 47's PermissionAPI with a permissions mod's grants (console line `perm NAME NODE`).
package net.minecraftforge.server.permission;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.permission.nodes.*;

public final class PermissionAPI {
    private static final Set<PermissionNode<?>> NODES = ConcurrentHashMap.newKeySet();
    private static final Map<String, Set<String>> GRANTS = new ConcurrentHashMap<>();

    private PermissionAPI() {
    }

    public static void initializePermissionAPI(List<PermissionNode<?>> gathered) {
        NODES.clear();
        // Grants made before this call are dropped.
        GRANTS.clear();
        NODES.addAll(gathered);
    }

    public static Collection<PermissionNode<?>> getRegisteredNodes() { return NODES; }

    /** Stand-in only: what a permissions mod would store. */
    public static void grant(String playerName, String node) {
        // Names are lower-cased here and at lookup, so grants ignore case.
        GRANTS.computeIfAbsent(playerName.toLowerCase(Locale.ROOT), n -> new HashSet<>()).add(node);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getPermission(ServerPlayer player, PermissionNode<T> node, PermissionDynamicContext<?>... context) {
        if (!NODES.contains(node)) {
            // Forge throws UnregisteredPermissionException here instead.
            throw new IllegalStateException("Permission node " + node.getNodeName() + " was not registered");
        }
        Set<String> granted = GRANTS.get(player.m_36316_().getName().toLowerCase(Locale.ROOT));
        if (granted != null && granted.contains(node.getNodeName())) {
            return (T) Boolean.TRUE;
        }
        return node.getDefaultResolver().resolve(player, player.m_20148_(), context);
    }
}
