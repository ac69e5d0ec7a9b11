package net.minecraft;

/** Stand-in for Minecraft's class_1472 (sheep): plain, written for the host example; not the host's code. */
public class class_1472 extends class_1308 {
    private class_1767 color;

    public class_1472(class_1299<? extends class_1472> type, class_1937 world) { super(type, world); }

    public void method_6631(class_1767 color) { this.color = color; }

    @Override
    public String toString() { return super.toString() + (color == null ? "" : " (" + color + ")"); }
}
