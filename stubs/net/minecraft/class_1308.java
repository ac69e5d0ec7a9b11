package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for Minecraft's class_1308 (mob): plain, written for the host example; not the host's code. */
public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    protected int field_6194;
    private final Map<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);
    private final class_1408 navigation = new class_1408();
    private class_1309 target;
    private boolean aiDisabled;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    protected void method_5959() { }

    protected void method_5958() { }

    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
    /** Persistent: the plain host never despawns mobs anyway. */
    public void method_5971() { }
    public void method_5977(boolean off) { aiDisabled = off; }
    public boolean method_5987() { return aiDisabled; }
    public class_1408 method_5942() { return navigation; }
    public void method_5946(class_1304 slot, float chance) { dropChances.put(slot, chance); }

    /** Drops each equipped stack with its drop chance (8.5% unless set). */
    @Override
    protected void method_6099(class_3218 level, class_1282 source, boolean hitByPlayer) {
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            if (!stack.method_7960() && field_5974.nextFloat() < dropChances.getOrDefault(slot, 0.085F)) method_5775(level, stack);
        }
    }

    /** Tick, then (AI on, on the server) the target goals, the goals and the mob's own tick. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_31481() || aiDisabled || !(method_73183() instanceof class_3218)) return;
        field_6185.tickHost();
        field_6201.tickHost();
        method_5958();
    }
}
