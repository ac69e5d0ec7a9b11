package net.minecraft;

/** Stand-in for Minecraft's class_3902 (unit): plain, written for the host example; not the host's code. */
public enum class_3902 { field_17274 }
