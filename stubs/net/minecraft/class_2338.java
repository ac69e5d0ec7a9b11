package net.minecraft;

/** Stand-in for Minecraft's class_2338 (block position): plain, written for the host example; not the host's code. */
public class class_2338 {

    public static class class_2339 extends class_2338 { }
}
