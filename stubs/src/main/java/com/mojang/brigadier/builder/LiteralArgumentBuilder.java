// Stand-in for Brigadier's LiteralArgumentBuilder: only what is called.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private LiteralArgumentBuilder(String literal) {
        super(literal, null);
        suggestionsProvider = (context, builder) -> {
            if (literal.regionMatches(true, 0, builder.getRemaining(), 0, builder.getRemaining().length())) {
                builder.suggest(literal);
            }
            return builder.buildFuture();
        };
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }
}
