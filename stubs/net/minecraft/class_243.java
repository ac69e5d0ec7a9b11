package net.minecraft;

/** Stand-in for Minecraft's class_243 (vector): plain, written for the host example; not the host's code. */
public class class_243 {
}
