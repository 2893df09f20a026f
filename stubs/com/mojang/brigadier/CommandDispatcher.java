// Stand-in for Brigadier's CommandDispatcher: runs a typed line against the registered tree of literals and
// word arguments, and gives the suggestions for a partly typed one.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(ArgumentBuilder<S> command) {
        // Replaces any registered command of the same name, whereas Brigadier merges the new node
        // into the existing one.
        root.children.removeIf(child -> child.name.equals(command.name));
        root.then(command);
    }

    public int execute(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = walk(input, arguments);
        if (node == null || node.command == null) {
            // Throws IllegalArgumentException, where Brigadier throws the checked
            // CommandSyntaxException; ExampleClient.chat catches this one.
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    /** The last word of the input, possibly empty, is the one being typed. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        int cut = input.lastIndexOf(' ') + 1;
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = walk(input.substring(0, cut), arguments);
        SuggestionsBuilder builder = new SuggestionsBuilder();
        if (node != null) {
            String typed = input.substring(cut);
            CommandContext<S> context = new CommandContext<>(source, arguments);
            for (ArgumentBuilder<S> child : node.children) {
                child.suggest(typed, context, builder);
            }
        }
        return builder.buildFuture();
    }

    private ArgumentBuilder<S> walk(String input, Map<String, Object> arguments) {
        ArgumentBuilder<S> node = root;
        for (String word : input.split(" ")) {
            if (word.isEmpty()) {
                continue;
            }
            node = node.children.stream().filter(child -> child.parse(word, arguments)).findFirst().orElse(null);
            if (node == null) {
                return null;
            }
        }
        return node;
    }
}
