package net.minecraft;

/** Stand-in for Minecraft's class_2350 (direction): plain, written for the host example; not the host's code. */
public enum class_2350 {
    ;

    public enum class_2351 { field_11048, field_11052, field_11051 }
}
