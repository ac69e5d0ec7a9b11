package net.minecraft;

/** Stand-in for Minecraft's class_1399 (revenge goal): plain, written for the host example; not the host's code. */
public class class_1399 extends class_1352 {
    private final class_1308 mob;
    private int seen = -1;

    public class_1399(class_1308 mob) { this.mob = mob; }

    /** Starts when an attacker hurt the mob since the last start. */
    @Override
    public boolean method_6264() {
        return mob.hurtAge != seen && class_1400.validTarget(mob, mob.attacker);
    }

    @Override
    public boolean method_6266() { return class_1400.validTarget(mob, mob.method_5968()); }

    @Override
    public void method_6269() {
        seen = mob.hurtAge;
        mob.method_5980(mob.attacker);
    }

    @Override
    public void method_6270() { mob.method_5980(null); }
}
