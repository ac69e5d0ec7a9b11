package net.minecraft;

/** Stand-in for Minecraft's class_3244 (player network handler): plain, written for the host example; not the host's code. */
public class class_3244 {
    public final class_3222 field_14140;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    public void method_14364(class_2596 packet) {
        field_14140.received.add(packet.describe());
    }
}
