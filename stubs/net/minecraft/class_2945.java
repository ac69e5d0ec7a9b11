package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's class_2945 (data tracker): plain, written for the host example; not the host's code. */
public class class_2945 {
    private final Map<class_2940<?>, Object> values = new HashMap<>();

    /**
     * Owner and handler are ignored and each call makes a new key, unlike Minecraft, which numbers
     * keys per entity class.
     */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2943<T> handler) {
        return new class_2940<>();
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) { return (T) values.get(key); }

    public <T> void method_12778(class_2940<T> key, T value) { values.put(key, value); }

    public static class class_9222 {
        private final class_2945 tracker;

        public class_9222(class_2945 tracker) { this.tracker = tracker; }

        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            tracker.values.put(key, value);
            return this;
        }
    }
}
