package net.minecraft;

/** Stand-in for Minecraft's class_1893 (enchantments): plain, written for the host example; not the host's code. */
public class class_1893 {
}
