// Stand-in for Brigadier's Message: only what is called.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
