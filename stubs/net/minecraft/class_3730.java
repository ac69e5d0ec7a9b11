package net.minecraft;

/** Stand-in for Minecraft's class_3730 (spawn reason): plain, written for the host example; not the host's code. */
public enum class_3730 {
}
