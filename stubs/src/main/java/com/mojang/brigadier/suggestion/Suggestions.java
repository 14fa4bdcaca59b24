// Stand-in for Brigadier's Suggestions: only what the mods and the stand-in call.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.CompletableFuture;

public record Suggestions(List<Suggestion> getList) {
    public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(create(List.of())); }
    public static Suggestions create(Collection<Suggestion> suggestions) {
        Map<String, Suggestion> byText = new TreeMap<>(String.CASE_INSENSITIVE_ORDER.thenComparing(Comparator.naturalOrder()));
        for (Suggestion s : suggestions) byText.putIfAbsent(s.getText(), s);
        return new Suggestions(List.copyOf(byText.values()));
    }
}
