package net.minecraft;

/** Stand-in for Minecraft's class_2769 (block property): plain, written for the host example; not the host's code. */
public class class_2769<T> {
}
