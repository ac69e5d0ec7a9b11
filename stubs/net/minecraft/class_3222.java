package net.minecraft;

/** Stand-in for Minecraft's class_3222 (server player): plain, written for the host example; not the host's code. */
public class class_3222 extends class_1657 {

    public record class_10766() { }
}
