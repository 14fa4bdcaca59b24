// Stand-in for Brigadier's ParseResults: only what the mods and the stand-in call.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;

public class ParseResults<S> {
    final S source;
    final String input;
    final Map<String, Object> arguments = new HashMap<>();
    final List<CommandSyntaxException> exceptions = new ArrayList<>();
    CommandNode<S> parent, last;
    Command<S> command;
    int cursor, lastStart, lastEnd;
    ParseResults(S source, String input) { this.source = source; this.input = input; }
    ParseResults<S> copy() {
        ParseResults<S> c = new ParseResults<>(source, input);
        c.arguments.putAll(arguments);
        c.parent = parent; c.last = last; c.command = command; c.cursor = cursor; c.lastStart = lastStart; c.lastEnd = lastEnd;
        return c;
    }
    public StringReader getReader() { StringReader r = new StringReader(input); r.setCursor(cursor); return r; }
    CommandContext<S> context() { return new CommandContext<>(source, input, arguments, command); }
}
