package net.minecraft;

/** Stand-in for Minecraft's class_1309 (living entity): plain, written for the host example; not the host's code. */
public abstract class class_1309 extends class_1297 {
}
