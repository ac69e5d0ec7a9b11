package net.minecraft;

/** Stand-in for Minecraft's class_10021 (arrow render state): plain, written for the host example; not the host's code. */
public class class_10021 extends class_10017 {
}
