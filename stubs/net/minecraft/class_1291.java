package net.minecraft;

/** Stand-in for Minecraft's class_1291 (status effect): plain, written for the host example; not the host's code. */
public class class_1291 {
    private final String name;

    public class_1291(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
