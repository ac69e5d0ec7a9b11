package net.minecraft;

/** Stand-in for Minecraft's class_2629 (boss bar packet): plain, written for the host example; not the host's code. */
public class class_2629 implements class_2596 {
}
