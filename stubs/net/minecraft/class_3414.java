package net.minecraft;

/** Stand-in for Minecraft's class_3414 (sound event): plain, written for the host example; not the host's code. */
public class class_3414 {
}
