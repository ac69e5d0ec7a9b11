package net.minecraft;

/** Stand-in for Minecraft's class_1799 (item stack): plain, written for the host example; not the host's code. */
public class class_1799 {
}
