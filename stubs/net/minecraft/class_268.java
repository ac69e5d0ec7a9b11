package net.minecraft;

/** Stand-in for Minecraft's class_268 (team): plain, written for the host example; not the host's code. */
public class class_268 {
}
