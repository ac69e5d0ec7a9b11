package net.minecraft;

/** Stand-in for Minecraft's class_1322 (attribute modifier): plain, written for the host example; not the host's code. */
public record class_1322() {

    public enum class_1323 { field_6328, field_6330, field_6331 }
}
