package net.minecraft;

/** Stand-in for Minecraft's class_1538 (lightning bolt): plain, written for the host example; not the host's code. */
public class class_1538 extends class_1297 {
}
