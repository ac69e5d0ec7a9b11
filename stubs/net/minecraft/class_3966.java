package net.minecraft;

/** Stand-in for Minecraft's class_3966 (entity hit result): plain, written for the host example; not the host's code. */
public class class_3966 {
}
