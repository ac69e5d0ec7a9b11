package net.minecraft;

/** Stand-in for Minecraft's class_1493 (wolf): plain, written for the host example; not the host's code. */
public class class_1493 extends class_1308 {
}
