package net.minecraft;

/** Stand-in for Minecraft's class_1665 (arrow): plain, written for the host example; not the host's code. */
public abstract class class_1665 extends class_1297 {
    public class_1666 field_7572 = class_1666.field_7592;
    private class_1297 owner;
    private double damage = 2.0;
    private boolean inGround, critical;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) { super(type, world); }

    /** Shot by {@code owner}: starts at its eyes (less 0.1). */
    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world, class_1799 stack, class_1799 weapon) {
        this(type, world);
        this.owner = owner;
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        if (owner instanceof class_1657) field_7572 = class_1666.field_7593;
    }

    protected abstract class_1799 method_57314();

    public class_1297 method_24921() { return owner; }
    public void method_7438(double damage) { this.damage = damage; }
    public void method_7439(boolean critical) { this.critical = critical; }
    public boolean method_65059() { return inGround; }

    /** Shoot along (x, y, z) at {@code speed}, spread by {@code divergence}. */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_243 d = new class_243(x, y, z).method_1029();
        d = new class_243(d.field_1352 + field_5974.nextGaussian() * 0.0075 * divergence, d.field_1351 + field_5974.nextGaussian() * 0.0075 * divergence,
                d.field_1350 + field_5974.nextGaussian() * 0.0075 * divergence).method_1021(speed);
        method_18799(d);
        method_36456((float) Math.toDegrees(Math.atan2(d.field_1352, d.field_1350)));
    }

    /** Moves by its velocity in small steps: hits the first living entity on the path, or sticks in the first non-air block. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (inGround) {
            // This counts the arrow's whole age, while Minecraft counts only the ticks spent stuck
            // in a block before it removes the arrow at 1200.
            if (field_6012 > 1200) method_31472();
            return;
        }
        if (!(method_73183() instanceof class_3218 level)) return;
        class_243 from = method_73189(), v = method_18798();
        int steps = Math.max(1, (int) Math.ceil(v.method_1033() / 0.25));
        var near = level.method_8390(class_1309.class, new class_238(from, from.method_1019(v)).method_1014(3.0),
                e -> e.method_5805() && (e != owner || field_6012 > 5));
        for (int i = 1; i <= steps; i++) {
            class_243 p = from.method_1019(v.method_1021((double) i / steps));
            for (class_1309 e : near) {
                double w = e.method_17681() / 2 + 0.25;
                if (Math.abs(p.field_1352 - e.method_23317()) <= w && Math.abs(p.field_1350 - e.method_23321()) <= w
                        && p.field_1351 >= e.method_23318() - 0.25 && p.field_1351 <= e.method_23318() + e.method_17682() + 0.25) {
                    method_5814(p.field_1352, p.field_1351, p.field_1350);
                    method_7454(new class_3966(e));
                    return;
                }
            }
            if (!level.method_8320(new class_2338((int) Math.floor(p.field_1352), (int) Math.floor(p.field_1351), (int) Math.floor(p.field_1350))).method_26215()) {
                method_5814(p.field_1352, p.field_1351, p.field_1350);
                method_18800(0, 0, 0);
                inGround = true;
                return;
            }
        }
        method_5814(from.field_1352 + v.field_1352, from.field_1351 + v.field_1351, from.field_1350 + v.field_1350);
        method_18800(v.field_1352 * 0.99, v.field_1351 * 0.99 - 0.05, v.field_1350 * 0.99);
    }

    /** Damage: speed x base damage (rounded up, +50% when critical); then method_7450 and the arrow goes. */
    protected void method_7454(class_3966 hit) {
        if (hit.method_17782() instanceof class_1309 target && method_73183() instanceof class_3218 level) {
            int dmg = (int) Math.ceil(Math.min(method_18798().method_1033() * damage, Integer.MAX_VALUE));
            // This stub always adds exactly half, while Minecraft adds a random bonus from zero up
            // to half the damage plus one.
            if (critical) dmg += dmg / 2;
            if (target.method_64397(level, new class_1282("arrow", this, owner), dmg)) method_7450(target);
        }
        // The arrow goes even when the target refuses the damage, while Minecraft makes such an
        // arrow bounce off instead.
        method_31472();
    }

    protected void method_7450(class_1309 target) { }

    public enum class_1666 { field_7592, field_7593, field_7594 }
}
