// Stand-in for Minecraft's Model (class_3879).
package net.minecraft;

public class class_3879<S> {}
