package net.minecraft;

/** Stand-in for Minecraft's class_1376 (look-around goal): plain, written for the host example; not the host's code. */
public class class_1376 extends class_1352 {
    public class_1376(class_1308 mob) { }
}
