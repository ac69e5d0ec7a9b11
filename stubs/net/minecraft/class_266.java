package net.minecraft;

/** Stand-in for Minecraft's class_266 (scoreboard objective): plain, written for the host example; not the host's code. */
public class class_266 {
}
