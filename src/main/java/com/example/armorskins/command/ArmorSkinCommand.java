/*
 * Builds the client-only /armorskin command tree on a Brigadier dispatcher and routes each
 * subcommand to a handler. Handlers check typed ids against the TrimPattern and TrimMaterial
 * enums, change or read SkinConfig, and answer through the command source's feedback and error
 * messages. The int each handler returns is the Brigadier command result: runSet gives 0 when an
 * id is rejected, list gives 0 when nothing is saved, clearall and list give counts, and the rest
 * give 1.
 */
package com.example.armorskins.command;

import com.example.armorskins.SkinConfig;
import com.example.armorskins.TrimChoice;
import com.example.armorskins.TrimMaterial;
import com.example.armorskins.TrimPattern;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Map;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

/**
 * Client-side command tree rooted at {@code /armorskin} (no "s"). Subcommands are one level
 * deep, e.g. {@code /armorskin set}, {@code /armorskin clear <name>} — {@code /armorskin}
 * on its own prints the list of subcommands.
 *
 * Setting just writes to {@link SkinConfig}.
 */
public final class ArmorSkinCommand {

    /**
     * Offers every pattern id in declaration order. The typed prefix is not checked here, and
     * suggestions do not limit what may be typed, which is why runSet validates again.
     */
    private static final SuggestionProvider<FabricClientCommandSource> PATTERN_SUGGESTIONS =
            (context, builder) -> {
                for (TrimPattern pattern : TrimPattern.values()) {
                    builder.suggest(pattern.id());
                }
                return builder.buildFuture();
            };

    /**
     * Same approach for materials. The ids come from TrimMaterial.id, so they match what byId
     * accepts.
     */
    private static final SuggestionProvider<FabricClientCommandSource> MATERIAL_SUGGESTIONS =
            (context, builder) -> {
                for (TrimMaterial material : TrimMaterial.values()) {
                    builder.suggest(material.id());
                }
                return builder.buildFuture();
            };

    private ArmorSkinCommand() {}

    /**
     * Each argument uses StringArgumentType.word, so a nickname, pattern or material is a single
     * token without spaces. Only the root, the literals other than set and clear, and the final
     * argument of each branch carry an executes. A partial command such as /armorskin set Player1
     * wayfinder therefore has nothing to run, and Brigadier reports it as incomplete.
     */
    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher, class_7157 registryAccess) {
        // The nickname argument is declared separately under set and under clear. Both copies
        // share one name, so getString(ctx, "nickname") works in either handler.
        dispatcher.register(
                ClientCommandManager.literal("armorskin")
                        .executes(ArmorSkinCommand::sendHelp)
                        .then(ClientCommandManager.literal("set")
                                .then(ClientCommandManager.argument("nickname", StringArgumentType.word())
                                        .then(ClientCommandManager.argument("pattern", StringArgumentType.word())
                                                .suggests(PATTERN_SUGGESTIONS)
                                                .then(ClientCommandManager.argument("material", StringArgumentType.word())
                                                        .suggests(MATERIAL_SUGGESTIONS)
                                                        .executes(ArmorSkinCommand::runSet)))))
                        .then(ClientCommandManager.literal("clear")
                                .then(ClientCommandManager.argument("nickname", StringArgumentType.word())
                                        .executes(ArmorSkinCommand::runClearOne)))
                        .then(ClientCommandManager.literal("clearall")
                                .executes(ArmorSkinCommand::runClearAll))
                        .then(ClientCommandManager.literal("patterns")
                                .executes(ArmorSkinCommand::runListPatterns))
                        .then(ClientCommandManager.literal("materials")
                                .executes(ArmorSkinCommand::runListMaterials))
                        .then(ClientCommandManager.literal("list")
                                .executes(ArmorSkinCommand::runListActive))
        );
    }

    /**
     * Runs for a bare /armorskin. It only prints the usage lines and changes nothing.
     */
    private static int sendHelp(CommandContext<FabricClientCommandSource> ctx) {
        FabricClientCommandSource source = ctx.getSource();
        source.sendFeedback(class_2561.method_43470("Armor Skins — client-side commands:")
                .method_27692(class_124.field_1065));
        source.sendFeedback(class_2561.method_43470("/armorskin set <nickname> <pattern> <material>")
                .method_27692(class_124.field_1054));
        source.sendFeedback(class_2561.method_43470("/armorskin clear <nickname>")
                .method_27692(class_124.field_1054));
        source.sendFeedback(class_2561.method_43470("/armorskin clearall")
                .method_27692(class_124.field_1054));
        source.sendFeedback(class_2561.method_43470("/armorskin patterns")
                .method_27692(class_124.field_1054));
        source.sendFeedback(class_2561.method_43470("/armorskin materials")
                .method_27692(class_124.field_1054));
        source.sendFeedback(class_2561.method_43470("/armorskin list")
                .method_27692(class_124.field_1054));
        return 1;
    }

    private static int runSet(CommandContext<FabricClientCommandSource> ctx) {
        FabricClientCommandSource source = ctx.getSource();
        // The nickname is not checked against any player list. Any single word is accepted and
        // stored lower-cased, while the messages echo it as typed.
        String nickname = StringArgumentType.getString(ctx, "nickname");
        String patternId = StringArgumentType.getString(ctx, "pattern");
        String materialId = StringArgumentType.getString(ctx, "material");

        // The pattern is checked before the material, so when both are wrong only the pattern
        // error is shown. SkinConfig is written only after both ids resolve.
        TrimPattern pattern = TrimPattern.byId(patternId);
        if (pattern == null) {
            source.sendError(class_2561.method_43470("Unknown pattern '" + patternId + "'. Try /armorskin patterns"));
            return 0;
        }
        TrimMaterial material = TrimMaterial.byId(materialId);
        if (material == null) {
            source.sendError(class_2561.method_43470("Unknown material '" + materialId + "'. Try /armorskin materials"));
            return 0;
        }

        // Overwrites any earlier choice for the same name, because keys are compared after
        // lower-casing. For example, setting Player1 and then player1 leaves one entry.
        SkinConfig.set(nickname, pattern, material);
        source.sendFeedback(class_2561.method_43470(
                        nickname + "'s armor will now visually show a " + material.id() + " " + pattern.id()
                                + " trim. The armor's own material is untouched.")
                .method_27692(class_124.field_1060));
        return 1;
    }

    private static int runClearOne(CommandContext<FabricClientCommandSource> ctx) {
        FabricClientCommandSource source = ctx.getSource();
        String nickname = StringArgumentType.getString(ctx, "nickname");
        // A name with no saved entry still returns 1. Only the message differs.
        if (SkinConfig.clear(nickname)) {
            source.sendFeedback(class_2561.method_43470("Cleared the fake trim for " + nickname + ".")
                    .method_27692(class_124.field_1060));
        } else {
            source.sendFeedback(class_2561.method_43470(nickname + " didn't have a trim set.")
                    .method_27692(class_124.field_1080));
        }
        return 1;
    }

    private static int runClearAll(CommandContext<FabricClientCommandSource> ctx) {
        FabricClientCommandSource source = ctx.getSource();
        int removed = SkinConfig.clearAll();
        source.sendFeedback(class_2561.method_43470("Cleared fake trims for " + removed + " player(s).")
                .method_27692(class_124.field_1060));
        // Returning the count means clearing an empty config yields 0, while the message still
        // reports 0 player(s).
        return removed;
    }

    private static int runListPatterns(CommandContext<FabricClientCommandSource> ctx) {
        FabricClientCommandSource source = ctx.getSource();
        // Each id is followed by a space, and the final trim drops the trailing one, so the line
        // ends with the last id.
        StringBuilder sb = new StringBuilder("Available patterns: ");
        for (TrimPattern pattern : TrimPattern.values()) {
            sb.append(pattern.id()).append(" ");
        }
        source.sendFeedback(class_2561.method_43470(sb.toString().trim()).method_27692(class_124.field_1075));
        return 1;
    }

    private static int runListMaterials(CommandContext<FabricClientCommandSource> ctx) {
        FabricClientCommandSource source = ctx.getSource();
        // Built the same way as the pattern list, in enum declaration order.
        StringBuilder sb = new StringBuilder("Available materials: ");
        for (TrimMaterial material : TrimMaterial.values()) {
            sb.append(material.id()).append(" ");
        }
        source.sendFeedback(class_2561.method_43470(sb.toString().trim()).method_27692(class_124.field_1075));
        return 1;
    }

    private static int runListActive(CommandContext<FabricClientCommandSource> ctx) {
        FabricClientCommandSource source = ctx.getSource();
        // Works on a snapshot, so entries print with names exactly as keyed in SkinConfig and in
        // no guaranteed order.
        Map<String, TrimChoice> all = SkinConfig.all();
        if (all.isEmpty()) {
            source.sendFeedback(class_2561.method_43470("No fake trims are currently set.")
                    .method_27692(class_124.field_1080));
            // Returns 0 when nothing is saved. Otherwise it returns the number of entries printed.
            return 0;
        }
        source.sendFeedback(class_2561.method_43470("Active fake trims:").method_27692(class_124.field_1065));
        // Each entry prints the material before the pattern, the reverse of the set argument
        // order, as in " - player1 -> gold wayfinder".
        all.forEach((name, choice) -> source.sendFeedback(
                class_2561.method_43470(" - " + name + " -> " + choice.material + " " + choice.pattern)
                        .method_27692(class_124.field_1054)));
        return all.size();
    }
}
