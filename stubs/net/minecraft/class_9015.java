package net.minecraft;

/** Stand-in for Minecraft's class_9015 (score holder): plain, written for the host example; not the host's code. */
public interface class_9015 {
    /** Host: the name the scores are kept under. */
    String holderName();

    static class_9015 method_55422(String name) {
        return () -> name;
    }
}
