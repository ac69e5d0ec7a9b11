package net.minecraft;

/** Stand-in for Minecraft's class_10034 (biped render state): plain, written for the host example; not the host's code. */
public class class_10034 extends class_10042 {
}
