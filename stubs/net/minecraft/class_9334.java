package net.minecraft;

/** Stand-in for Minecraft's class_9334 (data components): plain, written for the host example; not the host's code. */
public class class_9334 {
    public static final class_9331<class_3902> field_49630 = new class_9331<>("unbreakable");
}
