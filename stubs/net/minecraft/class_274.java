package net.minecraft;

/** Stand-in for Minecraft's class_274 (score criterion): plain, written for the host example; not the host's code. */
public class class_274 {
    public static final class_274 field_1468 = new class_274();
    public static final class_274 field_1456 = new class_274();

    private class_274() { }

    public enum class_275 { field_1472 }
}
