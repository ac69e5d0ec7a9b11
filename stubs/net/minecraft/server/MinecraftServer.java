package net.minecraft.server;

/** Stand-in for Minecraft's server: plain, written for the host example; not the host's code. */
public class MinecraftServer {
}
