package net.minecraft;

/** Stand-in for Minecraft's class_3225 (player interaction manager): plain, written for the host example; not the host's code. */
public class class_3225 {
    class_1934 mode = class_1934.field_9215;

    public class_1934 method_14257() { return mode; }
}
