package net.minecraft;

/** Stand-in for Minecraft's class_9020 (blank number format): plain, written for the host example; not the host's code. */
public class class_9020 {
    public static final class_9020 field_47557 = new class_9020();

    private class_9020() { }
}
