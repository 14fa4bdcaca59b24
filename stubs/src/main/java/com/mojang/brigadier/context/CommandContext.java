// Stand-in for Brigadier's CommandContext: only what is called.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, Object> arguments) {
    public <V> V getArgument(String name, Class<V> clazz) {
        if (!arguments.containsKey(name)) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        // Wrong class: ClassCastException here, IllegalArgumentException in Brigadier.
        return clazz.cast(arguments.get(name));
    }
}
