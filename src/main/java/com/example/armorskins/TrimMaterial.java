/*
 * Lists the trim material colors and converts each one into float channels and an opaque ARGB int.
 * Ids are the lower-cased constant names.
 */
package com.example.armorskins;

import java.util.Locale;

/**
 * Material colors available for a fake trim, stored as 0xRRGGBB.
 */
public enum TrimMaterial {
    QUARTZ(0xE3D4C4),
    IRON(0xC9C9C9),
    GOLD(0xDEB12D),
    DIAMOND(0x6EECD2),
    NETHERITE(0x6D5C5B),
    REDSTONE(0x971607),
    COPPER(0xB4684D),
    EMERALD(0x11A036),
    LAPIS(0x21497B),
    AMETHYST(0x9A5CC6),
    RESIN(0xEA8025);

    private final int color;

    TrimMaterial(int color) {
        this.color = color;
    }

    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * Matching ignores case, so "Gold" finds GOLD. Unknown or null ids give null.
     */
    public static TrimMaterial byId(String id) {
        for (TrimMaterial material : values()) {
            if (material.id().equalsIgnoreCase(id)) {
                return material;
            }
        }
        return null;
    }

    /** 0..1 RGB channel values. */
    public float red() {
        // Shifts the channel down, masks one byte, then scales to 0..1. For example, a byte of
        // 0x80 (128) gives about 0.502.
        return ((color >> 16) & 0xFF) / 255.0f;
    }

    public float green() {
        return ((color >> 8) & 0xFF) / 255.0f;
    }

    public float blue() {
        return (color & 0xFF) / 255.0f;
    }

    public int argb() {
        return 0xFF000000 | (color & 0xFFFFFF);
    }
}
