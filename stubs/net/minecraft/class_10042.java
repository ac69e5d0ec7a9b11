package net.minecraft;

/** Stand-in for Minecraft's class_10042 (living entity render state): plain, written for the host example; not the host's code. */
public class class_10042 extends class_10017 {
    public float field_53451;
}
