package net.minecraft;

/** Stand-in for Minecraft's class_10583 (game event emitter (Artemis)): plain, written for the host example; not the host's code. */
public class class_10583 {
}
