package net.minecraft;

/** Stand-in for Minecraft's class_8646 (display slot): plain, written for the host example; not the host's code. */
public enum class_8646 {
    field_45157
}
