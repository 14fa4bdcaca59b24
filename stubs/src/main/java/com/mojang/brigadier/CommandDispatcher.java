// Stand-in for Brigadier's CommandDispatcher: only what the mods and the stand-in call.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();
    public RootCommandNode<S> getRoot() { return root; }
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }
    private static CommandSyntaxException error(String text, StringReader reader) {
        return new SimpleCommandExceptionType(new LiteralMessage(text)).createWithContext(reader);
    }
    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.getReader();
        if (reader.canRead() && parse.exceptions.size() == 1) throw parse.exceptions.get(0);
        if (reader.canRead() && parse.last != null) throw error("Incorrect argument for command", reader);
        if (reader.canRead() || parse.command == null) throw error("Unknown or incomplete command", reader);
        return parse.command.run(parse.context());
    }
    public ParseResults<S> parse(String input, S source) { return parseNodes(root, new ParseResults<>(source, input)); }
    private ParseResults<S> parseNodes(CommandNode<S> node, ParseResults<S> soFar) {
        List<ParseResults<S>> potentials = new ArrayList<>();
        int start = soFar.cursor, space = soFar.input.indexOf(' ', start);
        CommandNode<S> word = node.getChild(soFar.input.substring(start, space < 0 ? soFar.input.length() : space));
        boolean literal = word instanceof LiteralCommandNode;
        for (CommandNode<S> child : node.getChildren()) {
            if ((literal ? child != word : child instanceof LiteralCommandNode) || !child.canUse(soFar.source)) continue;
            ParseResults<S> parse = soFar.copy();
            StringReader reader = parse.getReader();
            try {
                if (child instanceof ArgumentCommandNode<S, ?> argument) parse.arguments.put(child.getName(), argument.getType().parse(reader));
                else reader.setCursor(start + child.getName().length());
                if (reader.canRead() && reader.peek() != ' ') throw error("Expected whitespace to end one argument, but found trailing data", reader);
            } catch (CommandSyntaxException e) {
                soFar.exceptions.add(e);
                continue;
            }
            parse.parent = node; parse.last = child; parse.command = child.getCommand();
            parse.lastStart = start; parse.lastEnd = reader.getCursor();
            parse.cursor = reader.getCursor() + (reader.canRead(2) ? 1 : 0);
            potentials.add(reader.canRead(2) ? parseNodes(child, parse) : parse);
        }
        potentials.sort(Comparator.comparing((ParseResults<S> p) -> p.getReader().canRead()).thenComparing(p -> !p.exceptions.isEmpty()));
        return potentials.isEmpty() ? soFar : potentials.get(0);
    }
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        boolean after = parse.last != null && parse.lastEnd < parse.input.length();
        CommandNode<S> parent = parse.last == null ? root : after ? parse.last : parse.parent;
        int start = parse.last == null ? 0 : after ? parse.lastEnd + 1 : parse.lastStart;
        List<Suggestion> all = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(parse.source)) continue;
            try {
                all.addAll(child.listSuggestions(parse.context(), new SuggestionsBuilder(parse.input, start)).join().getList());
            } catch (CommandSyntaxException ignored) {
            }
        }
        return CompletableFuture.completedFuture(Suggestions.create(all));
    }
}
