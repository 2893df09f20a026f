// Stand-in for Brigadier's LiteralArgumentBuilder: a node matched by its own name.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S> {
    public LiteralArgumentBuilder(String name) {
        super(name);
    }

    @Override
    public boolean parse(String word, Map<String, Object> arguments) {
        return word.equals(name);
    }

    @Override
    public void suggest(String typed, CommandContext<S> context, SuggestionsBuilder builder) {
        // Prefix match here is case-sensitive; Brigadier compares lower-cased text.
        if (name.startsWith(typed)) {
            builder.suggest(name);
        }
    }
}
