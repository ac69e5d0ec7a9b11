package net.minecraft;

/** Stand-in for Minecraft's class_1493 (wolf): plain, written for the host example; not the host's code. */
public class class_1493 extends class_1308 {
    public class_1493(class_1299<? extends class_1493> type, class_1937 world) {
        super(type, world);
        method_5996(class_5134.field_23716).method_6192(8.0);
        method_6033(8.0F);
        method_5996(class_5134.field_23721).method_6192(4.0);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(4, new class_1366(this, 1.0, true));
        field_6185.method_6277(1, new class_1399(this));
    }

    /** Angry at the referenced entity: it becomes the target. */
    public void method_29513(class_10583<?> angryAt) {
        if (angryAt.entity() instanceof class_1309 t) method_5980(t);
    }

    public void method_29509() { }
}
