package net.minecraft;

/** Stand-in for Minecraft's class_2784 (world border): plain, written for the host example; not the host's code. */
public class class_2784 {
    public double centerX, centerZ, size = 5.9999968E7;

    public void method_11978(double x, double z) {
        centerX = x;
        centerZ = z;
    }

    public void method_11969(double size) {
        this.size = size;
    }
}
