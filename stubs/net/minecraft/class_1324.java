package net.minecraft;

/** Stand-in for Minecraft's class_1324 (attribute instance): plain, written for the host example; not the host's code. */
public class class_1324 {
}
