package net.minecraft;

/** Stand-in for Minecraft's class_897 (entity renderer): plain, written for the host example; not the host's code. */
public abstract class class_897<T extends class_1297, S extends class_10017> {
    public float field_4673;

    protected class_897(class_5617.class_5618 ctx) {
    }

    public abstract S method_55269();

    public void method_62354(T entity, S state, float tickDelta) {
    }
}
