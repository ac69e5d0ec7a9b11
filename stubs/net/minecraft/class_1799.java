package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's class_1799 (item stack): plain, written for the host example; not the host's code. */
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    int count;
    private final Map<class_6880<class_1887>, Integer> enchantments = new LinkedHashMap<>();

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    public boolean method_7960() { return item == class_1802.field_8162 || count <= 0; }

    public boolean method_31574(class_1792 item) { return method_7909() == item; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7934(int amount) { count -= amount; }

    /**
     * Unlike Minecraft, which hands back the shared empty stack for an empty one, this always
     * makes a new stack and copies only the count and enchantments.
     */
    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public void method_7978(class_6880<class_1887> enchantment, int level) { enchantments.put(enchantment, level); }

    /** Host helper: enchantment levels by entry. */
    public Map<class_6880<class_1887>, Integer> enchantments() { return enchantments; }

    @Override
    public String toString() { return method_7947() + " x " + method_7909().name(); }
}
