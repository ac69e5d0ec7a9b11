package net.minecraft;

/** Stand-in for Minecraft's class_1923 (chunk position): plain, written for the host example; not the host's code. */
public class class_1923 {
    public final int field_9181, field_9180;

    public class_1923(int x, int z) { field_9181 = x; field_9180 = z; }

    public class_1923(long packed) { this((int) packed, (int) (packed >> 32)); }

    public static long method_8331(int x, int z) { return (x & 0xFFFFFFFFL) | ((long) z << 32); }

    public static long method_37232(class_2338 p) { return method_8331(p.x >> 4, p.z >> 4); }
}
