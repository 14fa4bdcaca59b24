// Stand-in for Brigadier's SuggestionsBuilder: the input after the start, and the suggestions made so far.
package com.mojang.brigadier.suggestion;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public record SuggestionsBuilder(String getRemaining, List<Suggestion> result) {
    public SuggestionsBuilder suggest(String text) {
        if (!text.equals(getRemaining)) {
            result.add(new Suggestion(text));
        }
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(new Suggestions(result)); }
}
