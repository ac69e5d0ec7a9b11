package net.minecraft;

/** Stand-in for Minecraft's class_1297 (entity): plain, written for the host example; not the host's code. */
public abstract class class_1297 {

    public enum class_5529 { field_26998, field_26999, field_27000, field_27001, field_27002 }
}
