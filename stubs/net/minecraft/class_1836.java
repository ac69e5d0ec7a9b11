package net.minecraft;

/** Stand-in for Minecraft's class_1836 (tooltip type): plain, written for the host example; not the host's code. */
public interface class_1836 {
}
