package net.minecraft;

/** Stand-in for Minecraft's class_8113 (display entity): plain, written for the host example; not the host's code. */
public abstract class class_8113 extends class_1297 {

    public enum class_8114 { field_42407, field_42408, field_42409, field_42410 }

    public static class class_8123 extends class_8113 { }
}
