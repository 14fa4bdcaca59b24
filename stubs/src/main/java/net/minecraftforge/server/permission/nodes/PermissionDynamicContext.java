// Stand-in for Forge 47's PermissionDynamicContext: the type the mods pass (empty).
package net.minecraftforge.server.permission.nodes;

public final class PermissionDynamicContext<T> {
}
