package net.minecraft;

/** Stand-in for Minecraft's class_9331 (data component type): plain, written for the host example; not the host's code. */
public record class_9331<T>(String name) {
}
