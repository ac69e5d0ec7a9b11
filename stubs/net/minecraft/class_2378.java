package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's class_2378 (registry): plain, written for the host example; not the host's code. */
public class class_2378<T> implements class_7225.class_7226<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880<T>> entries = new LinkedHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) { this.key = key; }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return method_10230(registry, key.method_29177(), value);
    }

    /**
     * There is no frozen check here, so registering succeeds at any time unless the id is taken;
     * Minecraft's registries throw once frozen.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.entries.containsKey(id)) throw new IllegalStateException("Duplicate registration: " + id);
        registry.entries.put(id, new class_6880<>(id, value));
        return value;
    }

    @Override
    public class_6880<T> method_46747(class_5321<T> key) {
        class_6880<T> e = entries.get(key.method_29177());
        if (e == null) throw new IllegalStateException("Missing key in " + this.key + ": " + key);
        return e;
    }

    /** Host helpers: the registry's own key, lookup by id, every value. */
    public class_5321<? extends class_2378<T>> key() { return key; }

    public T get(class_2960 id) { class_6880<T> e = entries.get(id); return e == null ? null : e.comp_349(); }

    public List<T> values() { return entries.values().stream().map(class_6880::comp_349).toList(); }
}
