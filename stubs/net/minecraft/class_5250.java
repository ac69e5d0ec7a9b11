package net.minecraft;

/** Stand-in for Minecraft's class_5250 (mutable text): plain, written for the host example; not the host's code. */
public class class_5250 implements class_2561 {
}
