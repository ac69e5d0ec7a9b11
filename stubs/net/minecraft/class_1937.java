package net.minecraft;

/** Stand-in for Minecraft's class_1937 (world): plain, written for the host example; not the host's code. */
public abstract class class_1937 {
}
