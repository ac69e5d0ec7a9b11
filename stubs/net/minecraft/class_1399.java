package net.minecraft;

/** Stand-in for Minecraft's class_1399 (revenge goal): plain, written for the host example; not the host's code. */
public class class_1399 extends class_1352 {
}
