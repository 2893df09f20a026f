// Stand-in for Minecraft's RenderLayers (class_12249): a render layer holding its texture.
package net.minecraft;

public record class_12249(class_2960 texture) {
    /** the armor cutout layer of a texture */
    public static class_12249 method_75966(class_2960 texture) {
        return new class_12249(texture);
    }
}
