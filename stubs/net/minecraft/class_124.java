package net.minecraft;

/** Stand-in for Minecraft's class_124 (formatting): plain, written for the host example; not the host's code. */
public enum class_124 {
}
