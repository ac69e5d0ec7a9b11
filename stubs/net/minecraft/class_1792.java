package net.minecraft;

/** Stand-in for Minecraft's class_1792 (item): plain, written for the host example; not the host's code. */
public class class_1792 {

    public static class class_1793 { }

    public interface class_9635 { }
}
