package net.minecraft;

/** Stand-in for Minecraft's class_3213 (server boss bar): plain, written for the host example; not the host's code. */
public class class_3213 extends class_1259 {
}
