package net.minecraft;

/** Stand-in for Minecraft's class_5134 (attributes): plain, written for the host example; not the host's code. */
public class class_5134 {
    public static final class_1320 field_23716 = new class_1320("max_health", 20.0);
    public static final class_1320 field_23717 = new class_1320("follow_range", 32.0);
    public static final class_1320 field_23718 = new class_1320("knockback_resistance", 0.0);
    public static final class_1320 field_23719 = new class_1320("movement_speed", 0.7);
    public static final class_1320 field_23721 = new class_1320("attack_damage", 2.0);
    public static final class_1320 field_23724 = new class_1320("armor", 0.0);
    public static final class_1320 field_47760 = new class_1320("scale", 1.0);
}
