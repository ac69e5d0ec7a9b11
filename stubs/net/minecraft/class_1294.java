/*
 * Holds only eleven bare named effects, where Minecraft's fields are registry entries for
 * registered effects.
 */
package net.minecraft;

/** Stand-in for Minecraft's class_1294 (status effects): plain, written for the host example; not the host's code. */
public class class_1294 {
    public static final class_1291 field_5904 = new class_1291("speed");
    public static final class_1291 field_5907 = new class_1291("resistance");
    public static final class_1291 field_5909 = new class_1291("slowness");
    public static final class_1291 field_5910 = new class_1291("strength");
    public static final class_1291 field_5911 = new class_1291("weakness");
    public static final class_1291 field_5912 = new class_1291("glowing");
    public static final class_1291 field_5916 = new class_1291("nausea");
    public static final class_1291 field_5918 = new class_1291("fire_resistance");
    public static final class_1291 field_5919 = new class_1291("blindness");
    public static final class_1291 field_5924 = new class_1291("regeneration");
    public static final class_1291 field_5925 = new class_1291("night_vision");
}
