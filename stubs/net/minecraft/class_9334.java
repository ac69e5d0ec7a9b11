package net.minecraft;

/** Stand-in for Minecraft's class_9334 (data components): plain, written for the host example; not the host's code. */
public class class_9334 {
}
