package net.minecraft;

/** Stand-in for Minecraft's class_1634 (vex): plain, written for the host example; not the host's code. */
public class class_1634 extends class_1588 {
    private int lifeTicks = -1;

    public class_1634(class_1299<? extends class_1634> type, class_1937 world) {
        super(type, world);
        method_5996(class_5134.field_23716).method_6192(14.0);
        method_6033(14.0F);
        method_5996(class_5134.field_23721).method_6192(4.0);
        method_5875(true);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(4, new class_1366(this, 1.0, true));
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    /** The vex wastes away once its life ticks run out. */
    public void method_7181(int ticks) { lifeTicks = ticks; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (lifeTicks > 0 && --lifeTicks == 0) method_31472();
    }
}
