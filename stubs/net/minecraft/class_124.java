// Stand-in for Minecraft's Formatting (class_124): the chat colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1065("gold"),
    field_1054("yellow"),
    field_1060("green"),
    field_1080("gray"),
    field_1075("aqua");

    private final String colour;

    class_124(String colour) {
        this.colour = colour;
    }

    @Override
    public String toString() {
        return colour;
    }
}
