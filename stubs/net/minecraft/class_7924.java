package net.minecraft;

/** Stand-in for Minecraft's class_7924 (registry keys): plain, written for the host example; not the host's code. */
public class class_7924 {
}
