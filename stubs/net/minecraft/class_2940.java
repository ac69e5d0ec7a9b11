package net.minecraft;

/** Stand-in for Minecraft's class_2940 (tracked data key): plain, written for the host example; not the host's code. */
public final class class_2940<T> {
}
