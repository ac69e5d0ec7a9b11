package net.minecraft;

/** Stand-in for Minecraft's class_2170 (command manager): plain, written for the host example; not the host's code. */
public class class_2170 {

    public enum class_5364 { field_25419, field_25420, field_25421 }
}
