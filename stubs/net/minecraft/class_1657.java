package net.minecraft;

/** Stand-in for Minecraft's class_1657 (player): plain, written for the host example; not the host's code. */
public abstract class class_1657 extends class_1309 {
}
