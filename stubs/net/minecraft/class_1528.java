package net.minecraft;

/** Stand-in for Minecraft's class_1528 (wither): plain, written for the host example; not the host's code. */
public class class_1528 extends class_1588 {
    public class_1528(class_1299<? extends class_1528> type, class_1937 world) {
        super(type, world);
        method_5996(class_5134.field_23716).method_6192(300.0);
        method_6033(300.0F);
        method_5996(class_5134.field_23717).method_6192(40.0);
        method_5996(class_5134.field_23724).method_6192(4.0);
        method_5875(true);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(2, new class_1366(this, 1.0, false));
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, false));
    }
}
