package net.minecraft;

/** Stand-in for Minecraft's class_1545 (blaze): plain, written for the host example; not the host's code. */
public class class_1545 extends class_1588 {
    public class_1545(class_1299<? extends class_1545> type, class_1937 world) {
        super(type, world);
        method_5996(class_5134.field_23721).method_6192(6.0);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(4, new class_1366(this, 1.0, true));
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }
}
