package net.minecraft;

/** Stand-in for Minecraft's class_1269 (action result): plain, written for the host example; not the host's code. */
public interface class_1269 {
    class_1269 field_5811 = new class_1269() { public String toString() { return "PASS"; } };
    class_1269 field_5814 = new class_1269() { public String toString() { return "FAIL"; } };
    class_1269 field_5812 = new class_1269() { public String toString() { return "SUCCESS"; } };
    class_1269 field_21466 = new class_1269() { public String toString() { return "CONSUME"; } };
}
