package net.minecraft;

/** Stand-in for Minecraft's class_10583 (entity reference (Artemis' wolves' anger target)): plain, written for the host example; not the host's code. */
public record class_10583<T extends class_1297>(T entity) {

    public static <T extends class_1297> class_10583<T> method_73299(T entity) {
        return new class_10583<>(entity);
    }
}
