package net.minecraft;

/** Stand-in for Minecraft's class_310 (client): plain, written for the host example; not the host's code. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;

    public static class_310 method_1551() {
        return INSTANCE;
    }
}
