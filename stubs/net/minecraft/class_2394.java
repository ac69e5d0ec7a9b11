package net.minecraft;

/** Stand-in for Minecraft's class_2394 (particle effect): plain, written for the host example; not the host's code. */
public record class_2394(String name) {

    @Override
    public String toString() { return name; }
}
