package net.minecraft;

/** Stand-in for Minecraft's class_9013 (readable score): plain, written for the host example; not the host's code. */
public interface class_9013 {
    int method_55397();
}
