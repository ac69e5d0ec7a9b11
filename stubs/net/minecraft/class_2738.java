package net.minecraft;

/** Stand-in for Minecraft's class_2738 (block face): plain, written for the host example; not the host's code. */
public enum class_2738 {
}
