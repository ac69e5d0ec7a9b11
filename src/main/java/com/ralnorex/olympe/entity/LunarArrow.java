/*
 * Defines a projectile that leaves a particle trail on the client and, on the server, can steer
 * toward the nearest living prey inside a forward cone. When not fired by a player, it scales its
 * damage against server players by difficulty. On hitting a living target it adds a glowing mark
 * and also slows monsters. Homing runs from the update override through applyHoming, which calls
 * findPrey, which takes its candidates from findPotentialPrey.
 */
package com.ralnorex.olympe.entity;

import com.ralnorex.olympe.player.OlympeDifficulty;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3966;

/**
 * The Lunar Bow's projectile: an arrow that leaves a particle trail, can home in on prey ahead of it,
 * and marks whatever it hits.
 */
public class LunarArrow extends class_1665 {

    public LunarArrow(class_1299<? extends LunarArrow> type, class_1937 level) {
        super(type, level);
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    public LunarArrow(class_1937 level, class_1309 shooter, class_1799 weapon) {
        // a plain arrow stack stands in for the ammo; an empty weapon is passed on as null
        super(OlympeEntities.LUNAR_ARROW, shooter, level, new class_1799(class_1802.field_8107),
                weapon != null && !weapon.method_7960() ? weapon : null);
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    /**
     * Off unless setSeeking(true) is called; steering only happens on the server.
     */
    private boolean seeking = false;
    /**
     * Copy of the last base damage passed to method_7438, kept unscaled so each hit scales from it
     * instead of compounding.
     */
    private double lunarBaseDamage = 2.0;

    public void setSeeking(boolean on) {
        this.seeking = on;
    }

    @Override
    public void method_7438(double baseDamage) {
        this.lunarBaseDamage = baseDamage;
        super.method_7438(baseDamage);
    }

    @Override
    protected class_1799 method_57314() {
        return new class_1799(class_1802.field_8107);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_73183().method_8608()) {
            class_243 v = this.method_18798();
            // Trail particles sit a quarter of the velocity behind the arrow; the second kind is
            // added only on even values of field_6012.
            this.method_73183().method_8406(class_2398.field_11207,
                    this.method_23317() - v.field_1352 * 0.25, this.method_23318() - v.field_1351 * 0.25, this.method_23321() - v.field_1350 * 0.25, 0, 0, 0);
            if (this.field_6012 % 2 == 0) {
                this.method_73183().method_8406(class_2398.field_28479,
                        this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
            }
        } else if (seeking && !this.method_65059()) {
            applyHoming();
        }
    }

    /**
     * Find prey ahead of the arrow (within {@link #SEEK_CONE}) and steer gently toward it. Keeps the
     * arrow's speed (it only turns).
     */
    private void applyHoming() {
        class_243 motion = this.method_18798();
        double speed = motion.method_1033();
        // A nearly stationary arrow has no heading to steer from.
        if (speed < 1.0E-4) return;
        class_243 dir = motion.method_1021(1.0 / speed);

        class_1309 prey = findPrey(dir);
        if (prey == null) return;
        class_243 to = new class_243(prey.method_23317() - this.method_23317(), prey.method_23320() - this.method_23318(), prey.method_23321() - this.method_23321())
                .method_1029();

        // Blends 82% of the current heading with 18% toward the prey, renormalises and restores
        // the old speed. Heading (1,0,0) with prey straight above gives (0.82,0.18,0), about 12°
        // of turn per call.
        class_243 blended = dir.method_1021(1.0 - SEEK_TURN).method_1019(to.method_1021(SEEK_TURN));
        blended = blended.method_1029().method_1021(speed);
        this.method_18799(blended);
        this.field_64356 = true;
    }

    /**
     * Nearest in-cone prey — monsters for a player shooter, players for any other.
     */
    private class_1309 findPrey(class_243 dir) {
        // Candidates come from the hitbox grown by 14 on every side. One counts only if the cosine
        // between the heading and the direction to it is at least 0.35, within about 69.5° of
        // straight ahead, and the nearest such candidate wins. Candidates closer than 0.001 are
        // skipped to avoid dividing by zero.
        class_238 box = this.method_5829().method_1014(SEEK_RANGE);
        class_1309 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1309 cand : findPotentialPrey(box)) {
            class_243 to = new class_243(cand.method_23317() - this.method_23317(), cand.method_23320() - this.method_23318(), cand.method_23321() - this.method_23321());
            double dist = to.method_1033();
            if (dist < 1.0E-3) continue;
            double dot = to.method_1021(1.0 / dist).method_1026(dir);
            if (dot >= SEEK_CONE && dist < bestDist) {
                bestDist = dist;
                best = cand;
            }
        }
        return best;
    }

    private List<? extends class_1309> findPotentialPrey(class_238 box) {
        // A player-fired arrow hunts living class_1588 mobs other than its owner; any other owner,
        // including none, makes it hunt living players that fail both the method_7325 and
        // method_68878 checks.
        if (this.method_24921() instanceof class_1657) {
            return this.method_73183().method_8390(class_1588.class, box,
                    m -> m.method_5805() && m != this.method_24921());
        }
        return this.method_73183().method_8390(class_1657.class, box,
                p -> p.method_5805() && !p.method_7325() && !p.method_68878());
    }

    private static final double SEEK_RANGE = 14.0;

    private static final double SEEK_CONE = 0.35;

    private static final double SEEK_TURN = 0.18;

    @Override
    protected void method_7454(class_3966 result) {
        // Arrows not shot by a player scale their damage against players by the difficulty.
        if (!(this.method_24921() instanceof class_1657) && result.method_17782() instanceof class_3222 sp) {
            // The scaled value goes straight to the parent setter, bypassing this class's
            // override, so lunarBaseDamage keeps the unscaled base; a base of 2.0 with a factor of
            // 1.5 hits with a base of 3.0.
            super.method_7438(lunarBaseDamage * OlympeDifficulty.dealtFactor(sp));
        }
        super.method_7454(result);
    }

    @Override
    protected void method_7450(class_1309 target) {
        // The mark lasts 120 (20 × 6) and the slow lasts 60 at amplifier 1; both are applied after
        // the parent's hit handling.
        super.method_7450(target);
        // A brief glowing mark on whatever was hit.
        target.method_6092(new class_1293(
                class_1294.field_5912, 20 * 6, 0));
        // Monsters are also slowed.
        if (target instanceof class_1588) {
            target.method_6092(new class_1293(
                    class_1294.field_5909, 20 * 3, 1));
        }
    }
}
