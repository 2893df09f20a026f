/*
 * Checks the armor-skins mod end to end through ExampleClient. Each test builds a client, types
 * chat commands and compares the coloured feedback lines, the saved JSON file, the tab suggestions
 * and the draws its renderer mixin submits. Feedback reaches the lines list through the consumer
 * handed to each client. The config file carries overrides from one client to the next, so start()
 * deletes it and the tests that rebuild a client check what was read back.
 */
package com.example.armorskins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_10055;
import net.minecraft.class_10186;
import net.minecraft.class_11659;
import net.minecraft.class_4608;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod started as the game starts it, driven by typed chat lines, and its mixin applied to the renderer. */
class ArmorSkinsClientTest {
    /**
     * Relative to the working directory, like the stub FabricLoader's config folder, so the mod
     * saves its overrides here.
     */
    private static final Path FILE = Path.of("config", "armorskins.json");
    private final List<String> lines = new ArrayList<>();
    private ExampleClient game;

    @BeforeEach
    void start() throws Exception {
        // The folder is created so tests that write the file themselves don't fail on a missing
        // directory.
        Files.createDirectories(FILE.getParent());
        // Removed before the client is built, so every test starts with no saved overrides,
        // whatever an earlier test left.
        Files.deleteIfExists(FILE);
        game = new ExampleClient(lines::add);
    }

    private List<String> type(String line) {
        lines.clear();
        game.chat(line);
        return lines;
    }

    @Test
    void helpListsEverySubcommand() {
        assertEquals(List.of("[gold] Armor Skins — client-side commands:",
                "[yellow] /armorskin set <nickname> <pattern> <material>", "[yellow] /armorskin clear <nickname>",
                "[yellow] /armorskin clearall", "[yellow] /armorskin patterns", "[yellow] /armorskin materials",
                "[yellow] /armorskin list"), type("/armorskin"));
    }

    @Test
    void setSavesOnlyKnownPatternAndMaterial() throws Exception {
        assertEquals(List.of("[red] Unknown pattern 'nope'. Try /armorskin patterns"), type("/armorskin set Steve nope gold"));
        assertEquals(List.of("[red] Unknown material 'nope'. Try /armorskin materials"), type("/armorskin set Steve bolt nope"));
        // Neither rejected command wrote anything, so the file still does not exist.
        assertFalse(Files.exists(FILE));
        // Pattern and material are matched regardless of case and stored lower-case, with the
        // lower-cased nickname as key.
        assertEquals(List.of("[green] Steve's armor will now visually show a gold wayfinder trim."
                + " The armor's own material is untouched."), type("/armorskin set Steve Wayfinder GOLD"));
        // Whitespace is stripped so the check does not depend on how the file is indented.
        assertEquals("{\"steve\":{\"pattern\":\"wayfinder\",\"material\":\"gold\"}}",
                Files.readString(FILE).replaceAll("\\s", ""));
    }

    @Test
    void clearRemovesOneOverride() {
        type("/armorskin set Steve bolt iron");
        type("/armorskin set Alex bolt iron");
        // The name matches regardless of case but is echoed as typed; the second clear finds
        // nothing.
        assertEquals(List.of("[green] Cleared the fake trim for STEVE."), type("/armorskin clear STEVE"));
        assertEquals(List.of("[gray] STEVE didn't have a trim set."), type("/armorskin clear STEVE"));
        assertEquals(List.of("[gold] Active fake trims:", "[yellow]  - alex -> iron bolt"), type("/armorskin list"));
    }

    @Test
    void clearAllCountsWhatItRemoves() {
        type("/armorskin set Steve bolt iron");
        type("/armorskin set Alex dune gold");
        assertEquals(List.of("[green] Cleared fake trims for 2 player(s)."), type("/armorskin clearall"));
        assertEquals(List.of("[gray] No fake trims are currently set."), type("/armorskin list"));
    }

    @Test
    void patternsAndMaterialsAreListed() {
        assertEquals(List.of("[aqua] Available patterns: sentry dune coast wild ward eye vex tide snout rib spire"
                + " wayfinder shaper silence raiser host flow bolt"), type("/armorskin patterns"));
        assertEquals(List.of("[aqua] Available materials: quartz iron gold diamond netherite redstone copper"
                + " emerald lapis amethyst resin"), type("/armorskin materials"));
    }

    @Test
    void listShowsSavedOverrides() {
        assertEquals(List.of("[gray] No fake trims are currently set."), type("/armorskin list"));
        type("/armorskin set Steve wayfinder gold");
        assertEquals(List.of("[gold] Active fake trims:", "[yellow]  - steve -> gold wayfinder"), type("/armorskin list"));
    }

    @Test
    void tabSuggestsPatternsThenMaterials() {
        // The full pattern list comes back although "wa" was typed, because nothing narrows
        // suggestions to the prefix.
        assertEquals(List.of("Suggestions: sentry dune coast wild ward eye vex tide snout rib spire wayfinder shaper"
                + " silence raiser host flow bolt"), type("/armorskin set Steve wa\t"));
        // A trailing space leaves an empty word after the pattern, so the material argument is the
        // one completed.
        assertEquals(List.of("Suggestions: quartz iron gold diamond netherite redstone copper emerald lapis amethyst"
                + " resin"), type("/armorskin set Steve wayfinder \t"));
    }

    @Test
    void savedOverridesAreReadAtStartAndCounted() throws Exception {
        type("/armorskin set Steve wayfinder gold");
        type("/armorskin set Alex bolt iron");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            game = new ExampleClient(lines::add);
        } finally {
            System.setErr(err);
        }
        // The second client loaded the two overrides the first one saved, and its startup message
        // is read from the captured standard error.
        assertTrue(log.toString().contains("[ArmorSkins] loaded, 2 saved trim override(s)."), log.toString());
        assertEquals(3, type("/armorskin list").size());
    }

    @Test
    void emptyOrUnreadableFileStartsEmpty() throws Exception {
        // An empty file and malformed JSON must each give a client with no overrides rather than a
        // failed start.
        for (String content : new String[] {"", "{not json"}) {
            Files.writeString(FILE, content);
            game = new ExampleClient(lines::add);
            assertEquals(List.of("[gray] No fake trims are currently set."), type("/armorskin list"));
        }
    }

    @Test
    void savedTrimIsDrawnOverEachLayer() throws Exception {
        game.chat("/armorskin set Steve wayfinder gold");
        game.chat("/armorskin set Alex bolt iron");
        lines.clear();
        // Steve, named first, is the local player with id 1 and still gets his trim, drawn once on
        // each layer.
        game.render("Steve", "Alex");
        // With initial order 0, each trim is submitted at order 10.
        assertEquals(List.of(
                "Steve, humanoid layer: order 10, minecraft:textures/trims/entity/humanoid/wayfinder.png, colour FFDEB12D",
                "Steve, leggings layer: order 10, minecraft:textures/trims/entity/humanoid_leggings/wayfinder.png, colour FFDEB12D",
                "Alex, humanoid layer: order 10, minecraft:textures/trims/entity/humanoid/bolt.png, colour FFC9C9C9",
                "Alex, leggings layer: order 10, minecraft:textures/trims/entity/humanoid_leggings/bolt.png, colour FFC9C9C9"),
                lines);

        // Id 1 still finds Steve, because the world that render() set stays on the client
        // singleton.
        class_10055 state = new class_10055();
        state.field_53528 = 1;
        List<class_11659.Draw> draws = game.draw(state, class_10186.class_10190.field_54125, 5);
        // Order 5 + 10 = 15. Light is the full-bright value the client passes, and the layer is
        // taken from the draw itself.
        assertEquals(List.of(new class_11659.Draw(15, draws.get(0).layer(), 0xF000F0, class_4608.field_21444, 0xFFDEB12D)), draws);
        // Even a player with a saved trim gets none on the wings layer.
        assertEquals(List.of(), game.draw(state, class_10186.class_10190.field_54127, 5)); // an elytra's wings
    }

    @Test
    void nothingIsDrawnWithoutACompleteKnownChoice() throws Exception {
        // Alex has an unknown pattern and Bob an unknown material; Steve's entry is complete, but
        // he is not rendered here.
        Files.writeString(FILE, "{\"alex\": {\"pattern\": \"nope\", \"material\": \"gold\"},"
                + " \"bob\": {\"pattern\": \"bolt\", \"material\": \"nope\"}, \"steve\": {\"pattern\": \"bolt\", \"material\": \"iron\"}}");
        game = new ExampleClient(lines::add);
        lines.clear();
        game.render("Nobody", "Alex", "Bob");
        // Nobody has no entry at all, and three players on two layers give six lines.
        assertEquals(6, lines.size());
        assertTrue(lines.stream().allMatch(line -> line.endsWith("layer: no trim drawn")), lines.toString());

        class_10055 unknown = new class_10055();
        unknown.field_53528 = 99;
        assertEquals(List.of(), game.draw(unknown, class_10186.class_10190.field_54125, 0));
        // A plain string is not a player render state, so nothing is drawn even though "steve" has
        // a valid trim.
        assertEquals(List.of(), game.draw("steve", class_10186.class_10190.field_54125, 0));
    }
}
