package net.minecraft;

/** Stand-in for Minecraft's class_2769 (block property): plain, written for the host example; not the host's code. */
public class class_2769<T> {
    final String name;
    final int min, max;

    public class_2769(String name) { this(name, 0, 0); }

    public class_2769(String name, int min, int max) { this.name = name; this.min = min; this.max = max; }

    boolean accepts(Object v) { return !(v instanceof Integer i) || (i >= min && i <= max); }

    @Override public String toString() { return name; }
}
