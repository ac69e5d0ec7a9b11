package net.minecraft;

/** Stand-in for Minecraft's class_3965 (block hit result): plain, written for the host example; not the host's code. */
public class class_3965 {
    private final class_243 pos;

    public class_3965(class_243 pos) { this.pos = pos; }

    public class_243 method_17784() { return pos; }
}
