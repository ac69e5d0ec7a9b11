package net.minecraft;

/** Stand-in for Minecraft's class_5134 (attributes): plain, written for the host example; not the host's code. */
public class class_5134 {
}
