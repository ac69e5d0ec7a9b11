package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's class_2248 (block): plain, written for the host example; not the host's code. */
public class class_2248 {
    private static final Map<String, class_2248> BY_NAME = new HashMap<>();
    private final String name;
    private final Map<Map<class_2769<?>, Object>, class_2680> states = new HashMap<>();
    private final class_2680 defaultState;

    /** Host constructor: a name and its properties with their default values (property, value, ...). */
    public class_2248(String name, Object... propertyDefaults) {
        this.name = name;
        Map<class_2769<?>, Object> values = new LinkedHashMap<>();
        for (int i = 0; i < propertyDefaults.length; i += 2) values.put((class_2769<?>) propertyDefaults[i], propertyDefaults[i + 1]);
        defaultState = state(values);
        BY_NAME.put(name, this);
    }

    /** Host lookup by name ("stone" or "minecraft:stone"), for the console. */
    public static class_2248 byName(String name) {
        class_2246.field_10124.name(); // loads the block list
        return BY_NAME.get(name.replace("minecraft:", ""));
    }

    public String name() { return name; }

    public class_2680 method_9564() { return defaultState; }

    /** The one state of this block with these property values. */
    class_2680 state(Map<class_2769<?>, Object> values) {
        return states.computeIfAbsent(values, v -> new class_2680(this, v));
    }

    @Override public String toString() { return name; }
}
