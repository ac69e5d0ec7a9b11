package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's class_7225 (registry lookup): plain, written for the host example; not the host's code. */
public interface class_7225 {

    /** Host helper: the lookup every entity answers with (method_56673). */
    static class_7225 host() { return new class_7225() { }; }

    @SuppressWarnings("unchecked")
    default <T> class_7226<T> method_30530(class_5321<? extends class_2378<? extends T>> key) {
        for (class_2378<?> r : List.of(class_7923.field_41178, class_7923.field_41177, class_7923.field_44687, class_7923.ENCHANTMENT)) {
            if (r.key().equals(key)) return (class_7226<T>) r;
        }
        throw new IllegalStateException("Missing registry: " + key);
    }

    public interface class_7226<T> {
        class_6880<T> method_46747(class_5321<T> key);
    }
}
