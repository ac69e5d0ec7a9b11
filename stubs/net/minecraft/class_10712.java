package net.minecraft;

/** Stand-in for Minecraft's class_10712 (tooltip display): plain, written for the host example; not the host's code. */
public class class_10712 {
}
