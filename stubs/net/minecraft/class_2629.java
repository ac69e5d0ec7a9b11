package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's class_2629 (boss bar packet): plain, written for the host example; not the host's code. */
public record class_2629(UUID bar) implements class_2596 {

    /** The removal packet. */
    public static class_2629 method_34090(UUID bar) {
        return new class_2629(bar);
    }

    public String describe() {
        return "bossbar- " + class_1259.BARS.get(bar).label();
    }
}
