package net.minecraft;

/** Stand-in for Minecraft's class_1304 (equipment slot): plain, written for the host example; not the host's code. */
public enum class_1304 { field_6173, field_6171, field_6166, field_6172, field_6174, field_6169 }
