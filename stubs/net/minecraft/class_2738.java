package net.minecraft;

/** Stand-in for Minecraft's class_2738 (block face): plain, written for the host example; not the host's code. */
public enum class_2738 {
    field_12475, field_12471;

    @Override public String toString() { return this == field_12475 ? "floor" : "wall"; }
}
