package net.minecraft;

/** Stand-in for Minecraft's class_1408 (mob navigation): plain, written for the host example; not the host's code. */
public class class_1408 {
    /** Stop: the plain host does not path mobs, so there is nothing to stop. */
    public void method_6340() { }
}
