package net.minecraft;

/** Stand-in for Minecraft's class_6880 (registry entry): plain, written for the host example; not the host's code. */
public interface class_6880<T> {
}
