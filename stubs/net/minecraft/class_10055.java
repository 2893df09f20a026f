// Stand-in for Minecraft's PlayerEntityRenderState (class_10055): the name text, null when hidden, and the entity id.
package net.minecraft;

public class class_10055 {
    public class_2561 field_53525;
    public int field_53528;
}
