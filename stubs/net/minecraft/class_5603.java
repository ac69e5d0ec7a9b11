package net.minecraft;

/** Stand-in for Minecraft's class_5603 (model part transform): plain, written for the host example; not the host's code. */
public record class_5603(float x, float y, float z, float pitch, float yaw, float roll) {
    public static final class_5603 field_27701 = new class_5603(0, 0, 0, 0, 0, 0);
}
