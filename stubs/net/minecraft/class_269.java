package net.minecraft;

/** Stand-in for Minecraft's class_269 (scoreboard): plain, written for the host example; not the host's code. */
public class class_269 {
}
