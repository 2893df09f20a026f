// Stand-in for Minecraft's Entity (class_1297).
package net.minecraft;

public class class_1297 {}
