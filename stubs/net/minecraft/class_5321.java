package net.minecraft;

/** Stand-in for Minecraft's class_5321 (registry key): plain, written for the host example; not the host's code. */
public class class_5321<T> {
}
