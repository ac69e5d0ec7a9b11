package net.minecraft;

/** Stand-in for Minecraft's class_2943 (tracked data handlers): plain, written for the host example; not the host's code. */
public class class_2943 {
}
