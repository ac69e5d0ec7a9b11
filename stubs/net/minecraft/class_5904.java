package net.minecraft;

/** Stand-in for Minecraft's class_5904 (title packet): plain, written for the host example; not the host's code. */
public class class_5904 implements class_2596 {
}
