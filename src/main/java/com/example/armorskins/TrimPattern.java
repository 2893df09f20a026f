package com.example.armorskins;

import java.util.Locale;

import net.minecraft.class_2960;

/**
 * Trim patterns available for a fake trim. Each maps to a trim texture built with
 * {@link class_2960#method_60655}:
 * <pre>minecraft:textures/trims/entity/[humanoid | humanoid_leggings]/&lt;id&gt;.png</pre>
 */
public enum TrimPattern {
    SENTRY, DUNE, COAST, WILD, WARD, EYE, VEX, TIDE, SNOUT,
    RIB, SPIRE, WAYFINDER, SHAPER, SILENCE, RAISER, HOST,
    FLOW, BOLT;

    /** The command-friendly id, e.g. {@code "wayfinder"}. */
    public String id() {
        // The id is the lower-case constant name. It is used as the command word, as the JSON
        // value and as the texture file name, so renaming a constant changes all three.
        return name().toLowerCase(Locale.ROOT);
    }

    public static TrimPattern byId(String id) {
        for (TrimPattern pattern : values()) {
            if (pattern.id().equalsIgnoreCase(id)) {
                return pattern;
            }
        }
        return null;
    }

    public class_2960 getTexture(boolean legs) {
        // Leggings use a separate texture folder from the other armor pieces.
        String folder = legs ? "humanoid_leggings" : "humanoid";
        return class_2960.method_60655("minecraft", "textures/trims/entity/" + folder + "/" + id() + ".png");
    }
}
