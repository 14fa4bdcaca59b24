// Stand-in for Forge 47's Capability: a token.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
}
