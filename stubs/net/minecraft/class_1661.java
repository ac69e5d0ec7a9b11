package net.minecraft;

/** Stand-in for Minecraft's class_1661 (player inventory): plain, written for the host example; not the host's code. */
public class class_1661 {
}
