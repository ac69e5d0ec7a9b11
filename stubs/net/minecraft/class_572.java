/*
 * Imitates the game's biped model, but the mesh built here has no hat part, unlike the game's,
 * which adds one over the head.
 */
package net.minecraft;

/** Stand-in for Minecraft's class_572 (biped model): plain, written for the host example; not the host's code. */
public class class_572<T extends class_10034> extends class_583<T> {
    public final class_630 field_3398, field_3391, field_3401, field_27433;

    public class_572(class_630 root) {
        super(root);
        field_3398 = root.method_32086("head");
        field_3391 = root.method_32086("body");
        field_3401 = root.method_32086("right_arm");
        field_27433 = root.method_32086("left_arm");
    }

    /** The humanoid mesh: head, body, arms and legs, each grown by the dilation, pivots lowered by y. */
    public static class_5609 method_32011(class_5605 dilation, float y) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0)
                .method_32098(-4, -8, -4, 8, 8, 8, dilation), new class_5603(0, y, 0, 0, 0, 0));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16)
                .method_32098(-4, 0, -2, 8, 12, 4, dilation), new class_5603(0, y, 0, 0, 0, 0));
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16)
                .method_32098(-3, -2, -2, 4, 12, 4, dilation), new class_5603(-5, 2 + y, 0, 0, 0, 0));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(40, 16).method_32096()
                .method_32098(-1, -2, -2, 4, 12, 4, dilation), new class_5603(5, 2 + y, 0, 0, 0, 0));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16)
                .method_32098(-2, 0, -2, 4, 12, 4, dilation), new class_5603(-1.9f, 12 + y, 0, 0, 0, 0));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32096()
                .method_32098(-2, 0, -2, 4, 12, 4, dilation), new class_5603(1.9f, 12 + y, 0, 0, 0, 0));
        return data;
    }
}
