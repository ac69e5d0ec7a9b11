package net.minecraft;

/** Stand-in for Minecraft's class_1311 (spawn group): plain, written for the host example; not the host's code. */
public enum class_1311 { field_6302, field_6294, field_17715 }
