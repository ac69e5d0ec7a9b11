package net.minecraft;

/** Stand-in for Minecraft's class_2945 (data tracker): plain, written for the host example; not the host's code. */
public class class_2945 {

    public static class class_9222 { }
}
