package net.minecraft;

/** Stand-in for Minecraft's class_1472 (sheep): plain, written for the host example; not the host's code. */
public class class_1472 extends class_1308 {
}
