package net.minecraft;

/** Stand-in for Minecraft's class_1366 (melee goal): plain, written for the host example; not the host's code. */
public class class_1366 extends class_1352 {
    private final class_1308 mob;
    private int cooldown;

    public class_1366(class_1308 mob, double speed, boolean pauseWhenIdle) { this.mob = mob; }

    @Override
    public boolean method_6264() {
        class_1309 t = mob.method_5968();
        return t != null && t.method_5805();
    }

    /** Attacks (every 20 ticks) when the target is in reach; the plain host does not move the mob. */
    @Override
    public void method_6268() {
        class_1309 t = mob.method_5968();
        double reach = mob.method_17681() * 2.0F * mob.method_17681() * 2.0F + t.method_17681();
        if (--cooldown <= 0 && mob.method_5858(t) <= Math.max(reach, 4.0) && mob.method_73183() instanceof class_3218 level) {
            mob.method_6121(level, t);
            cooldown = 20;
        }
    }
}
