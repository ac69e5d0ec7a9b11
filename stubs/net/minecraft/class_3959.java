package net.minecraft;

/** Stand-in for Minecraft's class_3959 (raycast context): plain, written for the host example; not the host's code. */
public class class_3959 {

    public enum class_3960 { }

    public enum class_242 { }
}
