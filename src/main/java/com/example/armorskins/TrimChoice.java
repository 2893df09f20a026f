package com.example.armorskins;

/**
 * Plain-data representation of a single player's saved trim, used only for JSON
 * persistence by {@link SkinConfig}.
 */
public class TrimChoice {
    /**
     * Fields hold ids as plain strings rather than enum values, so a renamed or removed constant
     * still loads and only fails at lookup.
     */
    public String pattern;
    public String material;

    public TrimChoice() {
        // required by Gson
    }

    public TrimChoice(String pattern, String material) {
        this.pattern = pattern;
        this.material = material;
    }
}
