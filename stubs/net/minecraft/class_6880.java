package net.minecraft;

/** Stand-in for Minecraft's class_6880 (registry entry): plain, written for the host example; not the host's code. */
public record class_6880<T>(class_2960 id, T comp_349) {

    @Override
    public String toString() { return id.toString(); }
}
