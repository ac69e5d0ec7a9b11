package net.minecraft;

/** Stand-in for Minecraft's class_2943 (tracked data handlers): plain, written for the host example; not the host's code. */
public final class class_2943<T> {
    public static final class_2943<Byte> field_13319 = new class_2943<>();
    public static final class_2943<Integer> field_13327 = new class_2943<>();
}
