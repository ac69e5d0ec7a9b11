package net.minecraft;

/** Stand-in for Minecraft's class_2596 (packet): plain, written for the host example; not the host's code. */
public interface class_2596 {
    /** Host: the line the receiving player's {@code received} list keeps. */
    String describe();
}
