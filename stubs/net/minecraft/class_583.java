package net.minecraft;

/** Stand-in for Minecraft's class_583 (entity model): plain, written for the host example; not the host's code. */
public abstract class class_583<S extends class_10017> {
    protected final class_630 root;

    protected class_583(class_630 root) {
        this.root = root;
    }

    /** Poses the model for a state: here the base pose is every part at rest. */
    public void method_17087(S state) {
        root.resetPose();
    }
}
