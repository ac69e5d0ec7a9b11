package net.minecraft;

/** Stand-in for Minecraft's class_7225 (registry lookup): plain, written for the host example; not the host's code. */
public interface class_7225 {

    public interface class_7226<T> { }
}
