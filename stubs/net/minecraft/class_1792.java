package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft's class_1792 (item): plain, written for the host example; not the host's code. */
public class class_1792 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) { this.settings = settings; }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1269.field_5811; }

    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { }

    public void method_67187(class_1799 stack, class_9635 context, class_10712 display,
            Consumer<class_2561> textConsumer, class_1836 type) { }

    /** Host helpers: registry id, stack limit, sword damage (0 if none), armour points (0 if none), spawn egg type, lookup by id or path. */
    public String name() { return settings.key == null ? "minecraft:air" : settings.key.method_29177().toString(); }

    public int maxCount() { return settings.maxCount; }

    public float attackDamage() { return settings.attackDamage; }

    public int armor() { return settings.armor; }

    class_1299<?> spawnType() { return settings.spawnType; }

    public static class_1792 byName(String name) {
        class_1792 item = class_7923.field_41178.get(class_2960.method_60654(name));
        if (item != null || name.contains(":")) return item;
        return class_7923.field_41178.values().stream().filter(i -> i.name().endsWith(":" + name)).findFirst().orElse(null);
    }

    @Override
    public String toString() { return name(); }

    public static class class_1793 {
        class_5321<class_1792> key;
        int maxCount = 64;
        float attackDamage;
        int armor;
        class_1299<?> spawnType;

        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }

        /**
         * This stub drops the rarity, while Minecraft keeps it as a component of the item.
         */
        public class_1793 method_7894(class_1814 rarity) { return this; }

        /**
         * This stub returns the settings unchanged, while Minecraft marks the item fire resistant.
         */
        public class_1793 method_24359() { return this; }

        public class_1793 method_63686(class_5321<class_1792> key) { this.key = key; return this; }

        public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
            this.attackDamage = 1.0F + material.attackDamageBonus() + attackDamage;
            return method_7889(1);
        }

        public class_1793 method_66332(class_1741 material, class_8051 type) {
            this.armor = material.defense().get(type);
            return method_7889(1);
        }

        /**
         * This stub drops the value, while Minecraft stores it in the item's components.
         */
        public <T> class_1793 method_57349(class_9331<T> type, T value) { return this; }

        public class_1793 method_72499(class_1299<?> type) { this.spawnType = type; return this; }
    }

    public interface class_9635 { }
}
