package net.minecraft;

/** Stand-in for Minecraft's class_2595 (chest block entity): plain, written for the host example; not the host's code. */
public class class_2595 extends class_2586 {
    /** Host view of the 27 slots (null = empty). */
    public final class_1799[] items = new class_1799[27];

    public void method_5447(int slot, class_1799 stack) { items[slot] = stack; }
}
