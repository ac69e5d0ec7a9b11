package net.minecraft;

/** Stand-in for Minecraft's class_8051 (equipment type): plain, written for the host example; not the host's code. */
public enum class_8051 { field_41934, field_41935, field_41936, field_41937, field_48838 }
