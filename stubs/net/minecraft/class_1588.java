package net.minecraft;

/** Stand-in for Minecraft's class_1588 (hostile mob): plain, written for the host example; not the host's code. */
public abstract class class_1588 extends class_1308 {
}
