package net.minecraft;

/** Stand-in for Minecraft's class_3532 (math helper): plain, written for the host example; not the host's code. */
public class class_3532 {
    public static float method_15374(float a) { return (float) Math.sin(a); }

    public static float method_16439(float delta, float from, float to) { return from + delta * (to - from); }
}
