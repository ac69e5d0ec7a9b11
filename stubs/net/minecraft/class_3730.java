package net.minecraft;

/** Stand-in for Minecraft's class_3730 (spawn reason): plain, written for the host example; not the host's code. */
public enum class_3730 { field_16462, field_16465, field_16467 }
