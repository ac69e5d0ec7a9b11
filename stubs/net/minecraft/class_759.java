package net.minecraft;

/** Stand-in for Minecraft's class_759 (held item renderer): plain, written for the host example; not the host's code. */
public class class_759 {
    private float field_4043;
    private float field_4053;

    /** Draws one hand's item: the equip offset, the swing transform when swinging, then the item. */
    public void method_3228(class_742 player, float tickDelta, float pitch, class_1268 hand, float swing,
            class_1799 item, float equip, class_4587 matrices, class_11659 queue, int light) {
        boolean main = hand == class_1268.field_5808;
        int side = main ? 1 : -1;
        matrices.method_46416(side * 0.56f, -0.52f - equip * 0.6f, -0.72f);
        if (swing > 0.0f) method_65816(swing, matrices, side, main ? class_1306.field_6183 : class_1306.field_6182);
        queue.submitItem(item, matrices);
    }

    private void method_65816(float swing, class_4587 matrices, int side, class_1306 arm) {
        float arc = (float) Math.sin(swing * Math.PI);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(side * 45.0f * arc));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(-80.0f * arc));
    }
}
