package net.minecraft;

/** Stand-in for Minecraft's class_1299 (entity type): plain, written for the host example; not the host's code. */
public class class_1299<T extends class_1297> {
    /**
     * Has no factory, so creating this type throws here, where Minecraft's create returns null.
     */
    public static final class_1299<class_1657> field_6097 = vanilla("player", null, 0.6F, 1.8F);
    public static final class_1299<class_1542> field_6052 = vanilla("item", class_1542::new, 0.25F, 0.25F);
    public static final class_1299<class_1531> field_6131 = vanilla("armor_stand", class_1531::new, 0.5F, 1.975F);
    public static final class_1299<class_1538> field_6112 = vanilla("lightning_bolt", class_1538::new, 0.0F, 0.0F);
    public static final class_1299<class_8113.class_8122> field_42456 = vanilla("item_display", class_8113.class_8122::new, 0.0F, 0.0F);
    public static final class_1299<class_8113.class_8123> field_42457 = vanilla("text_display", class_8113.class_8123::new, 0.0F, 0.0F);
    public static final class_1299<class_1545> field_6099 = vanilla("blaze", class_1545::new, 0.6F, 1.8F);
    public static final class_1299<class_1634> field_6059 = vanilla("vex", class_1634::new, 0.4F, 0.8F);
    public static final class_1299<class_1493> field_6055 = vanilla("wolf", class_1493::new, 0.6F, 0.85F);
    public static final class_1299<class_1528> field_6119 = vanilla("wither", class_1528::new, 0.9F, 3.5F);
    public static final class_1299<class_1472> field_6115 = vanilla("sheep", class_1472::new, 0.9F, 1.3F);
    public static final class_1299<class_1308> field_6042 = animal("polar_bear", 1.4F, 1.4F);
    public static final class_1299<class_1308> field_30052 = animal("goat", 0.9F, 1.3F);
    public static final class_1299<class_1308> field_17943 = animal("fox", 0.6F, 0.7F);
    public static final class_1299<class_1308> field_6140 = animal("rabbit", 0.4F, 0.5F);
    public static final class_1299<class_1308> field_6085 = animal("cow", 0.9F, 1.4F);
    public static final class_1299<class_1308> field_6093 = animal("pig", 0.9F, 0.9F);
    public static final class_1299<class_1308> field_6132 = animal("chicken", 0.4F, 0.7F);

    private final class_4049<T> factory;
    private final class_1311 group;
    final float width, height;
    private class_2960 id;

    private class_1299(class_4049<T> factory, class_1311 group, float width, float height, class_2960 id) {
        this.factory = factory;
        this.group = group;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    /**
     * Every type, animals included, gets the same spawn group here; Minecraft gives animals and
     * monsters their own groups.
     */
    private static <T extends class_1297> class_1299<T> vanilla(String name, class_4049<T> factory, float w, float h) {
        return new class_1299<>(factory, class_1311.field_17715, w, h, class_2960.method_60655("minecraft", name));
    }

    private static class_1299<class_1308> animal(String name, float w, float h) {
        return vanilla(name, (t, world) -> new class_1308(t, world) { }, w, h);
    }

    public static class_2960 method_5890(class_1299<?> type) { return type.id; }

    public T method_5883(class_1937 world, class_3730 reason) { return factory.create(this, world); }

    /** Creates the entity on the block (centred) and adds it to the world. */
    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
        // Unlike Minecraft, gives no random yaw and runs no mob spawn initialisation; it only
        // centres the entity and adds it.
        T e = method_5883(world, reason);
        e.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        world.method_8649(e);
        return e;
    }

    @Override
    public String toString() { return String.valueOf(id); }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 group;
        private float width = 0.6F, height = 1.8F;

        private class_1300(class_4049<T> factory, class_1311 group) {
            this.factory = factory;
            this.group = group;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory, group);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, group, width, height, key.method_29177());
        }
    }
}
