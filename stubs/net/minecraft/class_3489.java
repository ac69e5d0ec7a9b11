package net.minecraft;

/** Stand-in for Minecraft's class_3489 (item tags): plain, written for the host example; not the host's code. */
public class class_3489 {
    public static final class_6862<class_1792> field_54064 = new class_6862<>(class_2960.method_60655("minecraft", "repairs_netherite_armor"));
}
