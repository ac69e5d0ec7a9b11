package net.minecraft;

/** Stand-in for Minecraft's class_5905 (title fade packet): plain, written for the host example; not the host's code. */
public class class_5905 implements class_2596 {
}
