package net.minecraft;

/** Stand-in for Minecraft's class_124 (formatting): plain, written for the host example; not the host's code. */
public enum class_124 {
    /** yellow, italic, green, red, dark aqua, dark gray, dark purple, gold, bold, white, aqua, dark red, gray */
    field_1054, field_1056, field_1060, field_1061, field_1062, field_1063, field_1064, field_1065, field_1067,
    field_1068, field_1075, field_1079, field_1080
}
