package net.minecraft;

/** Stand-in for Minecraft's class_2771 (slab type): plain, written for the host example; not the host's code. */
public enum class_2771 {
    field_12679, field_12681;

    @Override public String toString() { return this == field_12679 ? "top" : "bottom"; }
}
