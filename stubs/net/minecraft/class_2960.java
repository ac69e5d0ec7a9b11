package net.minecraft;

/** Stand-in for Minecraft's class_2960 (identifier): plain, written for the host example; not the host's code. */
public class class_2960 {
}
