package net.minecraft;

/** Stand-in for Minecraft's class_1657 (player): plain, written for the host example; not the host's code. */
public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1796 cooldowns = new class_1796();
    private boolean sneaking;

    protected class_1657(class_1937 world) { super(class_1299.field_6097, world); }

    public class_1661 method_31548() { return inventory; }
    public class_1796 method_7357() { return cooldowns; }
    public boolean method_5715() { return sneaking; }
    /** Host side: the player crouches or stands up. */
    public void setSneakingHost(boolean on) { sneaking = on; }
    public boolean method_7325() { return false; }
    public boolean method_68878() { return false; }
    public void method_7353(class_2561 message, boolean overlay) { }
    public float method_6055(float tickDelta) { return 0; }

    /** Creative and spectator players take no damage (but a host kill). */
    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        return (!method_68878() && !method_7325() || source.killHost()) && super.method_64397(level, source, amount);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.tickHost();
    }
}
