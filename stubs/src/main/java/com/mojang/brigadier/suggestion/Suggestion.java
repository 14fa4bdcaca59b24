// Stand-in for Brigadier's Suggestion: only what the mods and the stand-in call.
package com.mojang.brigadier.suggestion;

public record Suggestion(String getText) {
}
