package net.minecraft;

/** Stand-in for Minecraft's class_3244 (player network handler): plain, written for the host example; not the host's code. */
public class class_3244 {
}
