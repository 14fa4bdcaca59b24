// Stand-in for Brigadier's LiteralMessage: only what the mods and the stand-in call.
package com.mojang.brigadier;

public record LiteralMessage(String getString) implements Message {
    @Override public String toString() { return getString; }
}
