package net.minecraft;

/** Stand-in for Minecraft's class_1293 (status effect instance): plain, written for the host example; not the host's code. */
public class class_1293 {
    private final class_1291 effect;
    private int duration;
    private final int amplifier;

    public class_1293(class_1291 effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1293(class_1291 effect, int duration, int amplifier, boolean ambient, boolean particles) {
        this(effect, duration, amplifier);
    }

    public class_1293(class_1291 effect, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        this(effect, duration, amplifier);
    }

    public class_1291 method_5579() { return effect; }

    public int method_5578() { return amplifier; }

    /** Host side: counts one tick down; false once it has run out (-1 lasts for ever). */
    public boolean tickHost() { return duration < 0 || --duration > 0; }

    @Override
    public String toString() { return effect + (amplifier > 0 ? " " + (amplifier + 1) : "") + (duration < 0 ? "" : " " + duration + "t"); }
}
