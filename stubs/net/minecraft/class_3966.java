package net.minecraft;

/** Stand-in for Minecraft's class_3966 (entity hit result): plain, written for the host example; not the host's code. */
public class class_3966 {
    private final class_1297 entity;

    public class_3966(class_1297 entity) { this.entity = entity; }

    public class_1297 method_17782() { return entity; }
}
