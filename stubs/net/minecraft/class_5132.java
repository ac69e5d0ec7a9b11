package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's class_5132 (default attributes): plain, written for the host example; not the host's code. */
public class class_5132 {

    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(class_1320 attribute, double base) {
            values.put(attribute, base);
            return this;
        }

        /** Host side: the base values set. */
        public Map<class_1320, Double> values() { return values; }
    }
}
