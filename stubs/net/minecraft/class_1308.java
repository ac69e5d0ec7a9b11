package net.minecraft;

/** Stand-in for Minecraft's class_1308 (mob): plain, written for the host example; not the host's code. */
public abstract class class_1308 extends class_1309 {
}
