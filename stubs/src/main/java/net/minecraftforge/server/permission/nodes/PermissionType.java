// Stand-in for Forge 47's PermissionType.
package net.minecraftforge.server.permission.nodes;

public final class PermissionType<T> {
}
