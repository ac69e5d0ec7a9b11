package net.minecraft;

/** Stand-in for Minecraft's class_1268 (hand): plain, written for the host example; not the host's code. */
public enum class_1268 { field_5808, field_5810 }
