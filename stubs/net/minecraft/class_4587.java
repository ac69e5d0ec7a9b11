package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Stand-in for Minecraft's class_4587 (matrix stack): plain, written for the host example; not the host's code. */
public class class_4587 {
    /** Host side: the current transform. */
    public final Matrix4f pose = new Matrix4f();

    public void method_46416(float x, float y, float z) {
        pose.translate(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        pose.rotate(rotation);
    }
}
