package net.minecraft;

/** Stand-in for Minecraft's class_1545 (summoned mob): plain, written for the host example; not the host's code. */
public class class_1545 extends class_1588 {
}
