package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's class_1324 (attribute instance): plain, written for the host example; not the host's code. */
public class class_1324 {
    private final class_1320 attribute;
    private double base;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_1320 attribute, double base) {
        this.attribute = attribute;
        this.base = base;
    }

    public double method_6201() { return base; }

    public void method_6192(double value) { base = value; }

    public class_1322 method_6199(class_2960 id) { return modifiers.get(id); }

    public void method_6200(class_2960 id) { modifiers.remove(id); }

    public void method_26835(class_1322 modifier) { modifiers.put(modifier.id(), modifier); }

    /** Base, then additions, then base multipliers, then total multipliers. */
    public double method_6194() {
        // The result is not clamped to the attribute's range here, unlike Minecraft, which clamps
        // the computed value.
        double v = base;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6328) v += m.value();
        double t = v;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6330) t += v * m.value();
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6331) t *= 1 + m.value();
        return t;
    }

    @Override
    public String toString() { return attribute + "=" + method_6194(); }
}
