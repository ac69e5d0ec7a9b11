package net.minecraft;

/** Stand-in for Minecraft's class_1893 (enchantments): plain, written for the host example; not the host's code. */
public class class_1893 {
    public static final class_5321<class_1887> field_9111 = of("protection");
    public static final class_5321<class_1887> field_9127 = of("respiration");
    public static final class_5321<class_1887> field_9129 = of("feather_falling");
    public static final class_5321<class_1887> field_9118 = of("sharpness");
    public static final class_5321<class_1887> field_9119 = of("unbreaking");
    public static final class_5321<class_1887> field_9103 = of("power");
    public static final class_5321<class_1887> field_9116 = of("punch");
    public static final class_5321<class_1887> field_9126 = of("flame");
    public static final class_5321<class_1887> field_9125 = of("infinity");

    private static class_5321<class_1887> of(String path) {
        class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", path));
        // Minecraft only builds the key, loading enchantments from data packs; this stub also
        // registers an empty one under it.
        class_2378.method_39197(class_7923.ENCHANTMENT, key, new class_1887());
        return key;
    }
}
