package net.minecraft;

/** Stand-in for Minecraft's class_1665 (arrow): plain, written for the host example; not the host's code. */
public abstract class class_1665 extends class_1297 {

    public enum class_1666 { field_7592, field_7593, field_7594 }
}
