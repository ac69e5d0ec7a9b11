package net.minecraft;

/** Stand-in for Minecraft's class_10394 (equipment asset): plain, written for the host example; not the host's code. */
public interface class_10394 {
}
