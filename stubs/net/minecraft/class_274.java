package net.minecraft;

/** Stand-in for Minecraft's class_274 (score criterion): plain, written for the host example; not the host's code. */
public class class_274 {

    public enum class_275 { field_1472, field_1471 }
}
