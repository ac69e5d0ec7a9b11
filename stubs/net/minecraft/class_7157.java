package net.minecraft;

/** Stand-in for Minecraft's class_7157 (command registry access): plain, written for the host example; not the host's code. */
public interface class_7157 {
}
