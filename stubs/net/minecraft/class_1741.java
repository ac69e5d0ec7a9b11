package net.minecraft;

/** Stand-in for Minecraft's class_1741 (armor material): plain, written for the host example; not the host's code. */
public record class_1741() {
}
