package net.minecraft;

/** Stand-in for Minecraft's class_742 (client player base): plain, written for the host example; not the host's code. */
public abstract class class_742 extends class_1657 {
    protected class_742(class_1937 world) {
        super(world);
    }
}
