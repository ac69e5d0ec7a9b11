package net.minecraft;

/** Stand-in for Minecraft's class_3610 (fluid state): plain, written for the host example; not the host's code. */
public class class_3610 {
    public static final class_3610 EMPTY = new class_3610("empty"), WATER = new class_3610("water"), LAVA = new class_3610("lava");
    private final String name;

    private class_3610(String name) { this.name = name; }

    public boolean method_15769() { return this == EMPTY; }

    @Override public String toString() { return name; }
}
