// Stand-in for Brigadier's CommandDispatcher: only what is called.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> parse = parse(input, source);
        boolean rest = parse.end() < input.length();
        if (rest && parse.exceptions().size() == 1) {
            throw parse.exceptions().get(0);
        }
        if (rest && parse.previous() != null) {
            throw new CommandSyntaxException(() -> "Incorrect argument for command");
        }
        if (rest || parse.last().getCommand() == null) {
            throw new CommandSyntaxException(() -> "Unknown or incomplete command");
        }
        return parse.last().getCommand().run(new CommandContext<>(source, parse.arguments()));
    }

    public ParseResults<S> parse(String input, S source) {
        return parseNodes(new ParseResults<>(source, input, null, root, -1, Map.of(), new ArrayList<>()));
    }

    /**
     * Returns the first child that parses and stops there, whereas Brigadier parses every relevant
     * child and keeps the best result.
     */
    private ParseResults<S> parseNodes(ParseResults<S> soFar) {
        for (ArgumentBuilder<S, ?> child : soFar.last().getRelevantNodes(soFar.input().substring(soFar.end() + 1))) {
            StringReader reader = new StringReader(soFar.input());
            reader.setCursor(soFar.end() + 1);
            Map<String, Object> arguments = new HashMap<>(soFar.arguments());
            try {
                if (child.canUse(soFar.source())) {
                    child.parse(reader, arguments);
                    if (!reader.getRemaining().matches("( .*)?")) {
                        throw new CommandSyntaxException(() -> "Expected whitespace to end one argument, but found trailing data");
                    }
                    ParseResults<S> parse = new ParseResults<>(soFar.source(), soFar.input(), soFar, child,
                            reader.getCursor(), arguments, new ArrayList<>());
                    return reader.getRemaining().length() > 1 ? parseNodes(parse) : parse;
                }
            } catch (CommandSyntaxException e) {
                soFar.exceptions().add(e);
            }
        }
        return soFar;
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        ParseResults<S> at = parse.end() < parse.input().length() ? parse : parse.previous();
        CommandContext<S> context = new CommandContext<>(parse.source(), parse.arguments());
        List<Suggestion> all = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : at.last().getArguments()) {
            if (child.canUse(parse.source())) {
                SuggestionsBuilder builder = new SuggestionsBuilder(parse.input().substring(at.end() + 1), new ArrayList<>());
                all.addAll(child.getSuggestionsProvider().getSuggestions(context, builder).join().getList());
            }
        }
        return CompletableFuture.completedFuture(new Suggestions(all.stream().distinct()
                .sorted(Comparator.comparing(Suggestion::getText, String.CASE_INSENSITIVE_ORDER)).toList()));
    }
}
