package net.minecraft;

/** Stand-in for Minecraft's class_2756 (block half, for stairs): plain, written for the host example; not the host's code. */
public enum class_2756 {
    field_12619, field_12617;

    @Override public String toString() { return this == field_12619 ? "top" : "bottom"; }
}
