// Stand-in for Brigadier's Suggestion: only what is called.
package com.mojang.brigadier.suggestion;

public record Suggestion(String getText) {
}
