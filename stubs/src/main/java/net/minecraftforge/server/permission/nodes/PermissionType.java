// Stand-in for Forge 47's PermissionType.
package net.minecraftforge.server.permission.nodes;

public final class PermissionType<T> {
    private final Class<T> type;

    PermissionType(Class<T> type) {
        this.type = type;
    }

    public Class<T> typeToken() {
        return type;
    }
}
