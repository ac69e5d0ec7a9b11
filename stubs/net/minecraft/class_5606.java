package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's class_5606 (model part builder): plain, written for the host example; not the host's code. */
public class class_5606 {
    /** Host side: one box with its texture offset, corner, size, inflation and mirroring. */
    public record Box(int u, int v, float x, float y, float z, float w, float h, float d, float grow, boolean mirror) { }

    final List<Box> boxes = new ArrayList<>();
    private int u, v;
    private boolean mirror;

    public static class_5606 method_32108() {
        return new class_5606();
    }

    public class_5606 method_32101(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public class_5606 method_32096() {
        mirror = true;
        return this;
    }

    public class_5606 method_32097(float x, float y, float z, float w, float h, float d) {
        return method_32098(x, y, z, w, h, d, new class_5605(0));
    }

    public class_5606 method_32098(float x, float y, float z, float w, float h, float d, class_5605 dilation) {
        boxes.add(new Box(u, v, x, y, z, w, h, d, dilation.radius(), mirror));
        return this;
    }
}
