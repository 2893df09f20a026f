// Stand-in for Brigadier's RequiredArgumentBuilder: a node that takes a typed value, with its suggestions.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S> {
    private final ArgumentType<T> type;
    private SuggestionProvider<S> suggestions;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        super(name);
        this.type = type;
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.suggestions = provider;
        return this;
    }

    @Override
    public boolean parse(String word, Map<String, Object> arguments) {
        arguments.put(name, type.parse(word));
        return true;
    }

    @Override
    public void suggest(String typed, CommandContext<S> context, SuggestionsBuilder builder) {
        if (suggestions != null) {
            // The provider's returned future is ignored; only what it adds to the shared builder
            // counts.
            suggestions.getSuggestions(context, builder);
        }
    }
}
