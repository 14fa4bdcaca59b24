// Stand-in for Brigadier's ArgumentBuilder: only what the mods and the stand-in call; a builder is also its tree node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.*;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final Map<String, ArgumentBuilder<S, ?>> arguments = new LinkedHashMap<>();
    private final String name;
    private final ArgumentType<?> type;
    private Predicate<S> requirement = s -> true;
    private Command<S> command;
    SuggestionProvider<S> suggestionsProvider;

    ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    /**
     * A child with the same name replaces the old one, whereas Brigadier merges their children and
     * command.
     */
    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.put(argument.name, argument);
        return (T) this;
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }

    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    public Collection<ArgumentBuilder<S, ?>> getArguments() { return arguments.values(); }
    public Command<S> getCommand() { return command; }
    public boolean canUse(S source) { return requirement.test(source); }
    public SuggestionProvider<S> getSuggestionsProvider() { return suggestionsProvider; }

    public Collection<ArgumentBuilder<S, ?>> getRelevantNodes(String rest) {
        ArgumentBuilder<S, ?> literal = arguments.get(rest.split(" ", 2)[0]);
        if (literal != null && literal.type == null) {
            return List.of(literal);
        }
        return arguments.values().stream().filter(child -> child.type != null).toList();
    }

    public void parse(StringReader reader, Map<String, Object> parsed) throws CommandSyntaxException {
        if (type == null) {
            reader.setCursor(reader.getCursor() + name.length());
        } else {
            parsed.put(name, type.parse(reader));
        }
    }
}
