// Stand-in for Minecraft's RegistryKey (class_5321).
package net.minecraft;

public final class class_5321<T> {}
