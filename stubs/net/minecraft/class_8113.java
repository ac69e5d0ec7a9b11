/*
 * Imitates display entities; unlike the game, whose setters keep their values, only the text
 * display's text is stored here.
 */
package net.minecraft;

/** Stand-in for Minecraft's class_8113 (display entity): plain, written for the host example; not the host's code. */
public abstract class class_8113 extends class_1297 {
    protected class_8113(class_1299<? extends class_8113> type, class_1937 world) { super(type, world); }

    public void method_52526(int ticks) { }

    public void method_48847(class_8114 mode) { }

    public enum class_8114 { field_42407, field_42408, field_42409, field_42410 }

    public static class class_8122 extends class_8113 {
        public class_8122(class_1299<? extends class_8122> type, class_1937 world) { super(type, world); }
    }

    public static class class_8123 extends class_8113 {
        private class_2561 text = class_2561.method_43470("");

        public class_8123(class_1299<? extends class_8123> type, class_1937 world) { super(type, world); }

        public void method_48911(class_2561 text) { this.text = text; }

        public void method_48861(float viewRange) { }

        @Override
        public String toString() { return super.toString() + " \"" + class_2561.render(text).replace("\n", " | ") + "\""; }
    }
}
