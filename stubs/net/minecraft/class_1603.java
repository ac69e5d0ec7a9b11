package net.minecraft;

/** Stand-in for Minecraft's class_1603 (ranged attacker): plain, written for the host example; not the host's code. */
public interface class_1603 {
    void method_7105(class_1309 target, float pullProgress);
}
