package net.minecraft;

/** Stand-in for Minecraft's class_1400 (target goal): plain, written for the host example; not the host's code. */
public class class_1400<T extends class_1309> extends class_1352 {
}
