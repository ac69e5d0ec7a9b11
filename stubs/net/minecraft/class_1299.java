package net.minecraft;

/** Stand-in for Minecraft's class_1299 (entity type): plain, written for the host example; not the host's code. */
public class class_1299<T extends class_1297> {
}
