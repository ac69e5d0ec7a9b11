package net.minecraft;

/** Stand-in for Minecraft's class_6862 (tag key): plain, written for the host example; not the host's code. */
public record class_6862<T>(class_2960 id) {
}
