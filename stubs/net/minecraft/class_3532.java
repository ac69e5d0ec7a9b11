package net.minecraft;

/** Stand-in for Minecraft's class_3532 (math helper): plain, written for the host example; not the host's code. */
public class class_3532 {
}
