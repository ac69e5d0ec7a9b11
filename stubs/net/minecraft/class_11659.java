package net.minecraft;

/** Stand-in for Minecraft's class_11659 (render command queue): plain, written for the host example; not the host's code. */
@FunctionalInterface
public interface class_11659 {
    /** Host side: an item drawn with the given transform. */
    void submitItem(class_1799 stack, class_4587 pose);
}
