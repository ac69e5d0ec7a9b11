package net.minecraft;

/** Stand-in for Minecraft's class_1802 (items): plain, written for the host example; not the host's code. */
public class class_1802 {
}
