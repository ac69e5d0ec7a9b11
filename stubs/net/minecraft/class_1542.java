package net.minecraft;

/** Stand-in for Minecraft's class_1542 (item entity): plain, written for the host example; not the host's code. */
public class class_1542 extends class_1297 {
}
