package net.minecraft;

/** Stand-in for Minecraft's class_1366 (melee goal): plain, written for the host example; not the host's code. */
public class class_1366 extends class_1352 {
}
