package net.minecraft;

/** Stand-in for Minecraft's class_5217 (world properties): plain, written for the host example; not the host's code. */
public interface class_5217 {

    public record class_12064() { }
}
