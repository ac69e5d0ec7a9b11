package net.minecraft;

/** Stand-in for Minecraft's class_3218 (server world): plain, written for the host example; not the host's code. */
public class class_3218 extends class_1937 {
}
