package net.minecraft;

/** Stand-in for Minecraft's class_1767 (dye color): plain, written for the host example; not the host's code. */
public enum class_1767 { field_7964 }
