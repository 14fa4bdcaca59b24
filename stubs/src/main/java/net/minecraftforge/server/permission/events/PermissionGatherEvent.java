// Stand-in for Forge 47's PermissionGatherEvent: only Nodes.
package net.minecraftforge.server.permission.events;

import java.util.*;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public class PermissionGatherEvent extends Event {
    public static class Nodes extends PermissionGatherEvent {
        private final List<PermissionNode<?>> nodes = new ArrayList<>();

        public void addNodes(PermissionNode<?>... added) { nodes.addAll(List.of(added)); }
        public List<PermissionNode<?>> getNodes() { return nodes; }
    }
}
