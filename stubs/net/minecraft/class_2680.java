package net.minecraft;

/** Stand-in for Minecraft's class_2680 (block state): plain, written for the host example; not the host's code. */
public class class_2680 {
}
