package net.minecraft;

/** Stand-in for Minecraft's class_9015 (score holder): plain, written for the host example; not the host's code. */
public interface class_9015 {
}
