package net.minecraft;

/** Stand-in for Minecraft's class_1361 (look-at goal): plain, written for the host example; not the host's code. */
public class class_1361 extends class_1352 {
    public class_1361(class_1308 mob, Class<? extends class_1309> target, float range) { }
}
