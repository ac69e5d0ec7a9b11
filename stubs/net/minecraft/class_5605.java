package net.minecraft;

/** Stand-in for Minecraft's class_5605 (model dilation): plain, written for the host example; not the host's code. */
public record class_5605(float radius) {
}
