package net.minecraft;

/** Stand-in for Minecraft's class_1531 (armor stand): plain, written for the host example; not the host's code. */
public class class_1531 extends class_1309 {
}
