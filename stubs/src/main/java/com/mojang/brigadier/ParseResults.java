// Stand-in for Brigadier's ParseResults: the node parsed last (or the root), its end, the parse before.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public record ParseResults<S>(S source, String input, ParseResults<S> previous, ArgumentBuilder<S, ?> last, int end,
        Map<String, Object> arguments, List<CommandSyntaxException> exceptions) {
}
