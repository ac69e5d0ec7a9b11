package net.minecraft;

/** Stand-in for Minecraft's class_1322 (attribute modifier): plain, written for the host example; not the host's code. */
public record class_1322(class_2960 id, double value, class_1323 operation) {

    /** Add to the base, add base x value, multiply the total by (1 + value). */
    public enum class_1323 { field_6328, field_6330, field_6331 }
}
