// Stand-in for Brigadier's CommandContext: only what the mods and the stand-in call.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import java.lang.invoke.MethodType;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Map<String, Object> arguments;
    private final Command<S> command;
    public CommandContext(S source, String input, Map<String, Object> arguments, Command<S> command) {
        this.source = source; this.input = input; this.arguments = arguments; this.command = command;
    }
    public S getSource() { return source; }
    public String getInput() { return input; }
    public Command<S> getCommand() { return command; }
    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        Object result = arguments.get(name);
        if (result == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        return (V) MethodType.methodType(clazz).wrap().returnType().cast(result);
    }
}
