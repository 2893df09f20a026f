// Stand-in for Minecraft's Sprite (class_1058).
package net.minecraft;

public class class_1058 {}
