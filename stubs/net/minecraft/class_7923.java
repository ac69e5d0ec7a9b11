package net.minecraft;

/** Stand-in for Minecraft's class_7923 (registries): plain, written for the host example; not the host's code. */
public class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266);
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.field_44688);
    /** Host-only: the enchantments (data-driven in the game), reached through class_7225.method_30530. */
    public static final class_2378<class_1887> ENCHANTMENT = new class_2378<>(class_7924.field_41265);
}
