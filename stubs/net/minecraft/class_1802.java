package net.minecraft;

/** Stand-in for Minecraft's class_1802 (items): plain, written for the host example; not the host's code. */
public class class_1802 {
    public static final class_1792 field_8162 = of("air", 64);
    public static final class_1792 field_8102 = of("bow", 1);
    public static final class_1792 field_8107 = of("arrow", 64);
    public static final class_1792 field_8255 = of("shield", 1);
    public static final class_1792 field_8845 = of("golden_sword", 1);
    public static final class_1792 field_8176 = of("cooked_beef", 64);
    public static final class_1792 field_8229 = of("bread", 64);
    public static final class_1792 field_8463 = of("golden_apple", 64);
    public static final class_1792 field_8634 = of("ender_pearl", 16);
    public static final class_1792 field_8397 = of("gold_nugget", 64);
    public static final class_1792 field_8695 = of("gold_ingot", 64);
    /** The relic the lobby lets a new run keep. */
    public static final class_1792 field_8791 = of("relic", 64);

    /**
     * Only the stack size and key are set, unlike Minecraft, where the bow and shield also get
     * durability and the foods get food settings.
     */
    private static class_1792 of(String path, int maxCount) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", path));
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_7889(maxCount).method_63686(key)));
    }
}
