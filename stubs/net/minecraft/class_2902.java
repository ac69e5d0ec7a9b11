package net.minecraft;

/** Stand-in for Minecraft's class_2902 (heightmap): plain, written for the host example; not the host's code. */
public class class_2902 {

    /** Heightmap types; the plain world answers every type with the topmost non-air block. */
    public enum class_2903 { field_13202 }
}
