package net.minecraft;

/** Stand-in for Minecraft's class_3419 (sound category): plain, written for the host example; not the host's code. */
public enum class_3419 { field_15245, field_15248, field_15250, field_15251 }
