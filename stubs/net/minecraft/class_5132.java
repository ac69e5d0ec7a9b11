package net.minecraft;

/** Stand-in for Minecraft's class_5132 (default attributes): plain, written for the host example; not the host's code. */
public class class_5132 {

    public static class class_5133 { }
}
