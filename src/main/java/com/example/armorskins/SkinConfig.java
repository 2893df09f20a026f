/*
 * Keeps an in-memory map from lower-cased player name to saved pattern and material ids, and
 * mirrors it to a JSON file in the loader's config directory. load replaces the map's contents
 * from disk. Each set call, and each clear or clearAll that removes something, rewrites the whole
 * file, while the getters and all only read the map.
 */
package com.example.armorskins;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Stores each player's chosen fake trim, keyed by their name (lower-case), in a small JSON
 * file inside the config folder. Managed by {@link com.example.armorskins.command.ArmorSkinCommand}.
 */
public final class SkinConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type MAP_TYPE = new TypeToken<LinkedHashMap<String, TrimChoice>>() {}.getType();

    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("armorskins.json");
    private static final Map<String, TrimChoice> TRIMS = new ConcurrentHashMap<>();

    private SkinConfig() {}

    /** Loads the config from disk. Called once on client start. */
    public static void load() {
        // Cleared first, so a missing or unreadable file leaves no stale entries from an earlier
        // load.
        TRIMS.clear();
        if (!Files.exists(FILE)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(FILE, StandardCharsets.UTF_8)) {
            Map<String, TrimChoice> data = GSON.fromJson(reader, MAP_TYPE);
            // Gson returns null for an empty file, which is skipped instead of copied.
            if (data != null) {
                TRIMS.putAll(data);
            }
        } catch (IOException | RuntimeException e) {
            // Malformed JSON raises a RuntimeException from Gson, so it is logged the same way as
            // an I/O error instead of stopping client start.
            ArmorSkinsClient.LOGGER.warn("[ArmorSkins] Could not read " + FILE + ", starting with an empty config.", e);
        }
    }

    /**
     * Rewrites the whole file from the map. A failed write is only logged, so the in-memory change
     * stays until the next load.
     */
    private static void save() {
        try {
            Path parent = FILE.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            try (Writer writer = Files.newBufferedWriter(FILE, StandardCharsets.UTF_8)) {
                GSON.toJson(TRIMS, MAP_TYPE, writer);
            }
        } catch (IOException e) {
            ArmorSkinsClient.LOGGER.warn("[ArmorSkins] Could not save " + FILE + ".", e);
        }
    }

    /**
     * Locale.ROOT keeps lower-casing independent of the user's locale, so "Player1" and "PLAYER1"
     * both become "player1". load copies file keys without this step, so only lower-case keys in
     * the file can be found.
     */
    private static String key(String playerName) {
        return playerName.toLowerCase(Locale.ROOT);
    }

    public static void set(String playerName, TrimPattern pattern, TrimMaterial material) {
        TRIMS.put(key(playerName), new TrimChoice(pattern.id(), material.id()));
        save();
    }

    /** Removes a player's override. @return true if there was one to remove. */
    public static boolean clear(String playerName) {
        boolean removed = TRIMS.remove(key(playerName)) != null;
        if (removed) {
            save();
        }
        return removed;
    }

    /** Removes every override. @return how many were removed. */
    public static int clearAll() {
        int count = TRIMS.size();
        if (count > 0) {
            TRIMS.clear();
            save();
        }
        return count;
    }

    public static TrimPattern getPattern(String playerName) {
        TrimChoice choice = TRIMS.get(key(playerName));
        // Yields null both when no entry exists and when the stored id matches no current pattern.
        return choice == null ? null : TrimPattern.byId(choice.pattern);
    }

    public static TrimMaterial getMaterial(String playerName) {
        TrimChoice choice = TRIMS.get(key(playerName));
        return choice == null ? null : TrimMaterial.byId(choice.material);
    }

    /** Read-only copy of all saved overrides. */
    public static Map<String, TrimChoice> all() {
        return Map.copyOf(TRIMS);
    }
}
