// Stand-in for Minecraft 1.20.1's SharedSuggestionProvider: only suggest.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.*;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String candidate : candidates) {
            // Matches the prefix only; Minecraft also matches after each underscore.
            if (candidate.toLowerCase(Locale.ROOT).startsWith(typed)) { builder.suggest(candidate); }
        }
        return builder.buildFuture();
    }
}
