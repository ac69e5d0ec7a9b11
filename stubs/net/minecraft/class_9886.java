package net.minecraft;

/** Stand-in for Minecraft's class_9886 (tool material): plain, written for the host example; not the host's code. */
public record class_9886(float attackDamageBonus) {
    public static final class_9886 field_52590 = new class_9886(4.0F);
}
