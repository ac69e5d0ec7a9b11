package net.minecraft;

/** Stand-in for Minecraft's class_2741 (block properties): plain, written for the host example; not the host's code. */
public class class_2741 {
}
