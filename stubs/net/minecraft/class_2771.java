package net.minecraft;

/** Stand-in for Minecraft's class_2771 (slab type): plain, written for the host example; not the host's code. */
public enum class_2771 {
}
