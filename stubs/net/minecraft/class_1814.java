package net.minecraft;

/** Stand-in for Minecraft's class_1814 (rarity): plain, written for the host example; not the host's code. */
public enum class_1814 { field_8904 }
