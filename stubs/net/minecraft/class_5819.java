package net.minecraft;

/** Stand-in for Minecraft's class_5819 (random): plain, written for the host example; not the host's code. */
public class class_5819 extends java.util.Random {
    public double method_43058() { return nextDouble(); }

    public int method_43048(int bound) { return nextInt(bound); }
}
