package net.minecraft;

/** Stand-in for Minecraft's class_1320 (attribute): plain, written for the host example; not the host's code. */
public class class_1320 {
    private final String name;
    private final double fallback;

    public class_1320(String name, double fallback) {
        this.name = name;
        this.fallback = fallback;
    }

    /** Host side: the value an entity has when no default attribute set gives one. */
    public double fallback() { return fallback; }

    @Override
    public String toString() { return name; }
}
