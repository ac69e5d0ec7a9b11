package net.minecraft;

/** Stand-in for Minecraft's class_1380 (bow goal): plain, written for the host example; not the host's code. */
public class class_1380<T extends class_1588 & class_1603> extends class_1352 {
    private final T actor;
    private final int interval;
    private final float range;
    private int timer;

    public class_1380(T actor, double speed, int interval, float range) {
        this.actor = actor;
        this.interval = interval;
        this.range = range;
    }

    @Override
    public boolean method_6264() {
        class_1309 t = actor.method_5968();
        return t != null && t.method_5805();
    }

    /** Shoots (method_7105) every {@code interval} ticks while the target is within range. */
    @Override
    public void method_6268() {
        class_1309 t = actor.method_5968();
        if (actor.method_5858(t) > range * range) return;
        if (++timer >= interval) {
            timer = 0;
            actor.method_7105(t, 1.0F);
        }
    }
}
