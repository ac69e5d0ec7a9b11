package net.minecraft;

/** Stand-in for Minecraft's class_1352 (goal): plain, written for the host example; not the host's code. */
public abstract class class_1352 {
}
