package net.minecraft;

/** Stand-in for Minecraft's class_746 (client player): plain, written for the host example; not the host's code. */
public class class_746 extends class_742 {
    public class_746(class_1937 world) {
        super(world);
    }
}
