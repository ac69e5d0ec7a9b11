package net.minecraft;

/** Stand-in for Minecraft's class_9011 (score entry): plain, written for the host example; not the host's code. */
public record class_9011(String comp_2127, int comp_2128) {
}
