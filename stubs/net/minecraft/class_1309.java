package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/** Stand-in for Minecraft's class_1309 (living entity): plain, written for the host example; not the host's code. */
public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private boolean dead;
    class_1309 attacker;
    int hurtAge = -1;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132.class_5133 defaults = FabricDefaultAttributeRegistry.defaultsFor(type);
        if (defaults != null) defaults.values().forEach((a, v) -> attributes.put(a, new class_1324(a, v)));
        health = method_6063();
    }

    /** The type's size times the scale attribute. */
    @Override
    public float method_17681() { return super.method_17681() * (float) method_5996(class_5134.field_47760).method_6194(); }
    @Override
    public float method_17682() { return super.method_17682() * (float) method_5996(class_5134.field_47760).method_6194(); }

    public class_1324 method_5996(class_1320 attribute) {
        // Attributes the type lacks are created with their fallback value; Minecraft returns null
        // for them.
        return attributes.computeIfAbsent(attribute, a -> new class_1324(a, a.fallback()));
    }

    public float method_6032() { return health; }
    public void method_6033(float h) { health = Math.max(0, Math.min(h, method_6063())); }
    public void method_6025(float amount) { if (health > 0) method_6033(health + amount); }
    public float method_6063() { return (float) method_5996(class_5134.field_23716).method_6194(); }
    @Override
    public boolean method_5805() { return !method_31481() && health > 0; }

    public boolean method_6092(class_1293 effect) {
        // Replaces any same effect outright; Minecraft keeps the stronger or longer one.
        effects.put(effect.method_5579(), effect);
        return true;
    }
    public boolean method_6059(class_1291 effect) { return effects.containsKey(effect); }
    public boolean method_6016(class_1291 effect) { return effects.remove(effect) != null; }
    /** Host side: the active effects. */
    public Map<class_1291, class_1293> effectsHost() { return effects; }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_5998(class_1268 hand) { return method_6118(slotOf(hand)); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(slotOf(hand), stack); }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
    private static class_1304 slotOf(class_1268 hand) { return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171; }

    /**
     * Always true here; Minecraft casts a ray from eye to eye and checks range.
     */
    public boolean method_6057(class_1297 other) { return true; }

    /** Damage: Fabric's ALLOW_DAMAGE, then armour and Resistance, then health; death at zero. */
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        // No hurt cooldown, absorption or enchantment protection applies here: every accepted hit
        // subtracts in full.
        if (!method_5805() || invulnerable && !source.killHost()) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        double armor = method_5996(class_5134.field_23724).method_6194();
        // Minecraft's armour formula with toughness taken as zero; e.g. armour 10 against 4 gives
        // max(2, 8) = 8, so 4 * (1 - 8/25) = 2.72.
        amount *= (float) (1 - Math.min(20, Math.max(armor / 5, armor - amount / 2)) / 25);
        class_1293 res = effects.get(class_1294.field_5907);
        if (res != null) amount *= Math.max(0, 1 - 0.2F * (res.method_5578() + 1));
        if (source.method_5529() instanceof class_1309 by && by != this) {
            attacker = by;
            hurtAge = field_6012;
        }
        health = Math.max(0, health - amount);
        if (health <= 0) method_6078(source);
        return true;
    }

    /** Death: drops, AFTER_DEATH, then removal (players stay for their respawn). */
    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
        health = 0;
        if (method_73183() instanceof class_3218 level) {
            method_6099(level, source, source.method_5529() instanceof class_1657);
            if (this instanceof class_3222 p) level.method_14170().incrementCriterion(class_274.field_1456, p.holderName());
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
        if (!(this instanceof class_1657)) method_5650(class_5529.field_26998);
    }

    protected void method_6099(class_3218 level, class_1282 source, boolean hitByPlayer) { }

    /**
     * Null here, where Minecraft's defaults are the generic hurt and death sounds.
     */
    protected class_3414 method_6011(class_1282 source) { return null; }
    protected class_3414 method_6002() { return null; }

    /** Attack with the attack damage attribute (Strength +3, Weakness -4 per level). */
    public boolean method_6121(class_3218 level, class_1297 target) {
        float dmg = (float) method_5996(class_5134.field_23721).method_6194();
        class_1293 s = effects.get(class_1294.field_5910), w = effects.get(class_1294.field_5911);
        if (s != null) dmg += 3 * (s.method_5578() + 1);
        if (w != null) dmg -= 4 * (w.method_5578() + 1);
        return target instanceof class_1309 l && dmg > 0 && l.method_64397(level, method_48923().method_48812(this), dmg);
    }

    /** Host side: brings a dead entity back to full health (player respawn). */
    protected void reviveHost() {
        dead = false;
        attacker = null;
        effects.clear();
        method_5646();
        health = method_6063();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        effects.values().removeIf(e -> !e.tickHost());
        if (method_5809() && field_6012 % 20 == 0 && !method_6059(class_1294.field_5918)
                && method_73183() instanceof class_3218 level) {
            method_64397(level, new class_1282("on_fire", null, null), 1);
        }
        if (!(this instanceof class_1657) && !method_31481()) moveHost();
    }
}
