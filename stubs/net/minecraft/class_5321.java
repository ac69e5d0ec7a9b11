package net.minecraft;

/** Stand-in for Minecraft's class_5321 (registry key): plain, written for the host example; not the host's code. */
public record class_5321<T>(class_2960 registry, class_2960 method_29177) {

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_5321<>(registry.method_29177(), id);
    }

    /** Host helper: the key of a registry itself. */
    static <T> class_5321<class_2378<T>> ofRegistry(String path) {
        return new class_5321<>(class_2960.method_60655("minecraft", "root"), class_2960.method_60655("minecraft", path));
    }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + method_29177 + "]"; }
}
