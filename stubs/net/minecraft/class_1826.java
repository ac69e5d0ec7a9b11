package net.minecraft;

/** Stand-in for Minecraft's class_1826 (spawn egg): plain, written for the host example; not the host's code. */
public class class_1826 extends class_1792 {
}
