package net.minecraft;

/** Stand-in for Minecraft's class_1528 (wither): plain, written for the host example; not the host's code. */
public class class_1528 extends class_1588 {
}
