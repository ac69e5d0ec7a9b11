package net.minecraft;

/** Stand-in for Minecraft's class_10017 (entity render state): plain, written for the host example; not the host's code. */
public class class_10017 {
}
