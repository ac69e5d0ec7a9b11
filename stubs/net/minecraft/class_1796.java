package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's class_1796 (item cooldowns): plain, written for the host example; not the host's code. */
public class class_1796 {
    private final Map<class_1792, Integer> left = new HashMap<>();

    public void method_62835(class_1799 stack, int ticks) { left.put(stack.method_7909(), ticks); }

    /** Host side: whether the stack's item is still cooling down. */
    public boolean coolingDown(class_1799 stack) { return left.containsKey(stack.method_7909()); }

    void tickHost() { left.replaceAll((k, v) -> v - 1); left.values().removeIf(v -> v <= 0); }
}
