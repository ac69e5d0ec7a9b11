package net.minecraft;

/** Stand-in for Minecraft's class_1538 (lightning bolt): plain, written for the host example; not the host's code. */
public class class_1538 extends class_1297 {
    public class_1538(class_1299<? extends class_1538> type, class_1937 world) { super(type, world); }

    public void method_29498(boolean cosmetic) { }

    /** A bolt lasts a few ticks, then goes. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6012 >= 3) method_31472();
    }
}
