package net.minecraft;

/** Stand-in for Minecraft's class_1394 (wander goal): plain, written for the host example; not the host's code. */
public class class_1394 extends class_1352 {
    public class_1394(class_1308 mob, double speed) { }
}
