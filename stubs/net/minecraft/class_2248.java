package net.minecraft;

/** Stand-in for Minecraft's class_2248 (block): plain, written for the host example; not the host's code. */
public class class_2248 {
}
