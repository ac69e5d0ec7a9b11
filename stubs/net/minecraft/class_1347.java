package net.minecraft;

/** Stand-in for Minecraft's class_1347 (swim goal): plain, written for the host example; not the host's code. */
public class class_1347 extends class_1352 {
    public class_1347(class_1308 mob) { }
}
