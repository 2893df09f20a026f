// Stand-in for Minecraft's OverlayTexture (class_4608): the overlay for no overlay.
package net.minecraft;

public final class class_4608 {
    /** DEFAULT_UV */
    public static final int field_21444 = 0;
}
