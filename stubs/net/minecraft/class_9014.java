package net.minecraft;

/** Stand-in for Minecraft's class_9014 (score access): plain, written for the host example; not the host's code. */
public interface class_9014 {
    int method_55409();

    void method_55410(int value);
}
