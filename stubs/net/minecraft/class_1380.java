package net.minecraft;

/** Stand-in for Minecraft's class_1380 (bow goal): plain, written for the host example; not the host's code. */
public class class_1380<T extends class_1588 & class_1603> extends class_1352 {
}
