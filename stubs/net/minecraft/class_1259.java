package net.minecraft;

/** Stand-in for Minecraft's class_1259 (boss bar): plain, written for the host example; not the host's code. */
public abstract class class_1259 {

    public enum class_1260 { }

    public enum class_1261 { }
}
