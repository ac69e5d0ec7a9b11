package net.minecraft;

/** Stand-in for Minecraft's class_5903 (subtitle packet): plain, written for the host example; not the host's code. */
public class class_5903 implements class_2596 {
}
