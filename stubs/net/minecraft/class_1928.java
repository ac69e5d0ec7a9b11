package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's class_1928 (game rules): plain, written for the host example; not the host's code. */
public class class_1928 {
    public static final Key<Boolean> field_19389 = new Key<>("keepInventory", false);
    public static final Key<Integer> field_19403 = new Key<>("spawnRadius", 10);
    public static final Key<Boolean> field_19388 = new Key<>("mobGriefing", true);

    private final Map<Key<?>, Object> values = new HashMap<>();

    public <T> void method_76186(Key<T> rule, T value, MinecraftServer server) {
        values.put(rule, value);
    }

    /** Host: a rule's current value. */
    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> rule) {
        return (T) values.getOrDefault(rule, rule.defaultValue());
    }

    /** Host: a rule, by its name. */
    public record Key<T>(String name, T defaultValue) { }
}
