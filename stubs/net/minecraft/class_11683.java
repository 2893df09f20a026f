// Stand-in for Minecraft's ModelCommandRenderer (class_11683) and its crumbling overlay (class_11792).
package net.minecraft;

public class class_11683 {
    public static class class_11792 {}
}
