// Stand-in for Brigadier's RootCommandNode: only what the mods and the stand-in call.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() { super(null, s -> true); }
    @Override public String getName() { return ""; }
}
