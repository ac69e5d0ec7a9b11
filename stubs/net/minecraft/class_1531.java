package net.minecraft;

/** Stand-in for Minecraft's class_1531 (armor stand): plain, written for the host example; not the host's code. */
public class class_1531 extends class_1309 {
    public class_1531(class_1299<? extends class_1531> type, class_1937 world) { super(type, world); }

    public void method_6913(boolean showArms) { }

    public void method_6907(boolean hideBasePlate) { }
}
