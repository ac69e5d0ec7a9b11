package net.minecraft;

/** Stand-in for Minecraft's class_1306 (arm): plain, written for the host example; not the host's code. */
public enum class_1306 { field_6182, field_6183 }
