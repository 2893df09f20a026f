// Stand-in for Minecraft's EquipmentClientInfo (class_10186) and its LayerType (class_10190).
package net.minecraft;

public class class_10186 {
    /** HUMANOID, HUMANOID_LEGGINGS, WINGS (an elytra) */
    public enum class_10190 { field_54125, field_54126, field_54127 }
}
