/*
 * Runs the tier-8 boss: her goals, attributes, synced animation state, damage hooks and a per-tick
 * attack scheduler. Each tick, method_5773 updates the boss bar and switches her to phase two at
 * half health. It then runs at most one of three stages, in priority order: an active phalanx
 * volley, a spear windup or an aegis windup. Only when none of these is in flight does it count
 * down the timers that start new attacks. startDivineAnim writes the synced id that the renderer
 * reads and schedules its reset to idle.
 */
package com.ralnorex.olympe.entity;

import com.ralnorex.olympe.entity.moves.DivineMoves;
import com.ralnorex.olympe.item.OlympeItems;
import com.ralnorex.olympe.player.AsceticOath;
import com.ralnorex.olympe.player.OlympeDifficulty;

import net.minecraft.class_1259;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Athena, the tier-8 boss. Spear line and aegis pulse on their own timers; below half
 * health she enters phase two, gaining buffs, shorter timers and the phalanx strikes.
 */
public class Athena extends class_1588 implements DivineAnimated {

    /**
     * Ids sent to the renderer through DATA_ANIM; 0 means idle and is written back when an
     * animation expires.
     */
    private static final byte ANIM_PHALANX = 1;   // phalanx strikes
    private static final byte ANIM_SPEAR = 2;     // spear thrust
    private static final byte ANIM_AEGIS = 3;     // aegis pulse

    private static final class_2940<Byte> DATA_ANIM =
            class_2945.method_12791(Athena.class, class_2943.field_13319);
    /**
     * Holds the world game time at which the current animation began, so divineAnimAge reads from
     * that same clock.
     */
    private static final class_2940<Integer> DATA_ANIM_START =
            class_2945.method_12791(Athena.class, class_2943.field_13327);

    /**
     * One bar per instance; progress is set every tick, while DivineBossBars decides who sees it.
     */
    private final class_3213 bossEvent = new class_3213(
            class_2561.method_43471("entity.olympe.athena"), class_1259.class_1260.field_5780, class_1259.class_1261.field_5795);

    /**
     * Countdowns in ticks to the next spear and aegis attacks; the starting values delay her
     * opening moves after she spawns.
     */
    private int spearTimer = 50;
    private int aegisTimer = 90;
    /**
     * Set once and never cleared, so the half-health transition and its buffs happen only once per
     * instance.
     */
    private boolean phaseTwo = false;
    /**
     * Entity age at which the animation reverts to idle, or -1 when it runs until it is replaced.
     */
    private int animEndTick = -1;

    /**
     * Windup state: spearPrey and the two windups count down to a strike. phalanxLeft counts the
     * remaining strikes, each landing at phalanxMark after phalanxTicks. phalanxTimer gates the
     * next volley.
     */
    private class_1309 spearPrey;
    private int spearWindup;
    private int aegisWindup;
    private int phalanxTimer;
    private int phalanxLeft;
    private class_243 phalanxMark;
    private int phalanxTicks;

    public Athena(class_1299<? extends Athena> type, class_1937 level) {
        super(type, level);
        this.method_5971();
        this.field_6194 = 230;
        // The aegis is held in the main hand with that slot's drop chance at zero, so any aegis
        // dropped on death comes from the loot override below.
        this.method_6122(class_1268.field_5808, new class_1799(OlympeItems.ATHENA_AEGIS));
        this.method_5946(class_1304.field_6173, 0.0F);
    }

    /**
     * Max health of 620 puts the phase-two threshold at 310.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 620.0D)
                .method_26868(class_5134.field_23719, 0.32D)
                .method_26868(class_5134.field_23721, 16.0D)
                .method_26868(class_5134.field_23717, 48.0D)
                .method_26868(class_5134.field_23724, 14.0D)
                .method_26868(class_5134.field_23718, 0.86D)
                .method_26868(class_5134.field_47760, 1.15D);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_ANIM, (byte) 0);
        builder.method_56912(DATA_ANIM_START, 0);
    }

    public void startDivineAnim(byte id, int durationTicks) {
        this.field_6011.method_12778(DATA_ANIM, id);
        this.field_6011.method_12778(DATA_ANIM_START, (int) this.method_73183().method_8510());
        // The end is counted in entity age, while the start uses game time. A duration of 0 or
        // less leaves the animation running until the next call.
        this.animEndTick = durationTicks > 0 ? this.field_6012 + durationTicks : -1;
    }

    @Override
    public byte divineAnim() { return this.field_6011.method_12789(DATA_ANIM); }

    @Override
    public int divineAnimAge() { return (int) this.method_73183().method_8510() - this.field_6011.method_12789(DATA_ANIM_START); }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.08, true));
        this.field_6201.method_6277(5, new class_1394(this, 0.9));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 28.0F));
        this.field_6201.method_6277(7, new class_1376(this));
        // Lower numbers win: answering an attacker outranks picking players, which outranks
        // DivineCombat's rule for other divinities.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(3, DivineCombat.targetOtherDivinity(this));
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        // Retaliation works only while she carries the effect that phase two and each aegis pulse
        // grant. An attacker within 7 blocks (49 squared) takes 35% of the hit back, at least 3,
        // so a hit of 20 returns 7 and a hit of 5 returns 3.
        if (this.method_6059(class_1294.field_5907)) {
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_1309 living && living.method_5858(this) < 49) {
                DivineMoves.smite(this, level, living, Math.max(3.0F, amount * 0.35F));
                level.method_65096(class_2398.field_11208, this.method_23317(), this.method_23318() + 1.2, this.method_23321(), 35, 0.5, 0.6, 0.5, 0.04);
                level.method_60511(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_15150, class_3419.field_15251, 1.0F, 0.75F);
            }
        }
        // Retaliation does not reduce the hit; the incoming amount is only scaled by the
        // difficulty factor for this source.
        return super.method_64397(level, source, amount * OlympeDifficulty.takenFactor(source));
    }

    @Override
    public boolean method_6121(class_3218 level, class_1297 target) {
        class_1324 attack = this.method_5996(class_5134.field_23721);
        double base = attack.method_6201();
        // The attack base is scaled for this one swing, so 16 with a factor of 1.5 gives 24. The
        // finally block restores it even if the parent attack throws, so the scaling never
        // compounds.
        attack.method_6192(base * OlympeDifficulty.dealtFactor(target));
        boolean hit;
        try {
            hit = super.method_6121(level, target);
        } finally {
            attack.method_6192(base);
        }
        // Two on-hit effects, 100 ticks at amplifier 1 and 120 ticks at amplifier 0, apply only
        // when the swing lands on a living target.
        if (hit && target instanceof class_1309 living) {
            living.method_6092(new class_1293(class_1294.field_5911, 100, 1));
            living.method_6092(new class_1293(class_1294.field_5912, 120, 0));
        }
        return hit;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!(this.method_73183() instanceof class_3218 level)) return;
        if (this.method_31481()) return;

        if (this.animEndTick >= 0 && this.field_6012 >= this.animEndTick) {
            startDivineAnim((byte) 0, 0);
        }

        bossEvent.method_5408(this.method_6032() / this.method_6063());
        // Visibility is updated on the 10-tick cadence that DivineBossBars expects.
        if (this.field_6012 % 10 == 0) {
            DivineBossBars.refresh(this, bossEvent, level);
        }

        // Entering phase two arms the first volley 50 ticks out and grants two 500-tick effects.
        if (!phaseTwo && this.method_6032() <= this.method_6063() * 0.5F) {
            phaseTwo = true;
            phalanxTimer = 50;
            this.method_6092(new class_1293(class_1294.field_5907, 500, 1));
            this.method_6092(new class_1293(class_1294.field_5910, 500, 0));
            level.method_65096(class_2398.field_11215, this.method_23317(), this.method_23318() + 1.2, this.method_23321(), 120, 0.9, 0.9, 0.9, 0.06);
            level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14891, class_3419.field_15251, 1.2F, 1.15F);
        }

        class_1309 target = this.method_5968();
        // A running volley owns the tick: the cross is drawn and the method returns, so no windup
        // or timer advances until the strikes end.
        if (phalanxLeft > 0 && phalanxMark != null) {
            telegraphCross(level, phalanxMark);
            if (--phalanxTicks <= 0) {
                DivineMoves.beam(level, phalanxMark.method_1031(0, 8, 0), phalanxMark, class_2398.field_11207, 16);
                DivineMoves.nova(this, level, phalanxMark, 1.9, 12.0F, 0.5, class_2398.field_11208);
                DivineMoves.sound(level, phalanxMark, class_3417.field_15104, 1.1F, 1.3F);
                phalanxLeft--;
                // With a live target, the next strike is re-marked at the target's position 16
                // ticks out; otherwise the rest are dropped. A full volley takes 18 + 16 + 16 = 50
                // ticks.
                if (phalanxLeft > 0 && target != null && target.method_5805()) {
                    phalanxMark = target.method_73189();
                    phalanxTicks = 16;
                } else {
                    phalanxLeft = 0;
                    phalanxMark = null;
                }
            }
            return;
        }

        if (spearWindup > 0) {
            // Prey that died mid-windup cancels the spear, and the same tick falls through to the
            // aegis windup.
            if (spearPrey == null || !spearPrey.method_5805()) {
                spearWindup = 0;
                spearPrey = null;
            } else {
                DivineMoves.face(this, spearPrey);
                DivineMoves.beam(level, this.method_33571(), spearPrey.method_33571(), class_2398.field_11215, 10);
                if (--spearWindup <= 0) {
                    spearLine(level, spearPrey);
                    spearPrey = null;
                }
                return;
            }
        }
        // Reached only when no spear windup is pending, so if both timers fire on one tick the
        // aegis telegraph waits until the spear resolves.
        if (aegisWindup > 0) {
            DivineMoves.telegraphRing(level, method_73189(), 5.5, class_2398.field_11215);
            if (--aegisWindup <= 0) aegisPulse(level);
            return;
        }

        if (target == null || !target.method_5805()) return;

        // phalanxTimer counts down only in phase two. Once it has expired, the volley starts on
        // the first tick the target is within 26 blocks (676 squared), then the timer rearms for
        // 150 ticks.
        if (phaseTwo && --phalanxTimer <= 0 && this.method_5858(target) < 676) {
            startDivineAnim(ANIM_PHALANX, 64);
            phalanxLeft = 3;
            phalanxMark = target.method_73189();
            phalanxTicks = 18;
            DivineMoves.face(this, target);
            DivineMoves.sound(level, method_73189(), class_3417.field_15193, 1.1F, 1.35F);
            this.method_6092(new class_1293(class_1294.field_5909, 55, 2));
            phalanxTimer = 150;
            return;
        }
        // Spear and aegis can both start on the same tick. Phase two shortens their timers from 66
        // to 46 and from 104 to 72 ticks.
        if (--spearTimer <= 0) {
            startDivineAnim(ANIM_SPEAR, 28);
            spearPrey = target;
            spearWindup = 18;
            DivineMoves.face(this, target);
            DivineMoves.sound(level, method_73189(), class_3417.field_14908, 1.0F, 1.5F);
            spearTimer = phaseTwo ? 46 : 66;
        }
        if (--aegisTimer <= 0) {
            startDivineAnim(ANIM_AEGIS, 34);
            aegisWindup = 16;
            DivineMoves.sound(level, method_73189(), class_3417.field_14891, 1.0F, 1.4F);
            aegisTimer = phaseTwo ? 72 : 104;
        }
    }

    /** Telegraph the phalanx cross — four wing lines through the marked point. */
    private void telegraphCross(class_3218 level, class_243 at) {
        // Five points per arm, 0.55 apart, reaching 2.2 blocks along both horizontal axes; at i =
        // 0 all four land on the mark.
        for (int i = 0; i <= 4; i++) {
            double d = i * 0.55;
            level.method_65096(class_2398.field_11207, at.field_1352 + d, at.field_1351 + 0.15, at.field_1350, 1, 0.02, 0.02, 0.02, 0.0);
            level.method_65096(class_2398.field_11207, at.field_1352 - d, at.field_1351 + 0.15, at.field_1350, 1, 0.02, 0.02, 0.02, 0.0);
            level.method_65096(class_2398.field_11207, at.field_1352, at.field_1351 + 0.15, at.field_1350 + d, 1, 0.02, 0.02, 0.02, 0.0);
            level.method_65096(class_2398.field_11207, at.field_1352, at.field_1351 + 0.15, at.field_1350 - d, 1, 0.02, 0.02, 0.02, 0.0);
        }
    }

    /**
     * Hits for 16, or 22 in phase two, and adds an 80-tick amplifier-2 effect to the prey.
     */
    private void spearLine(class_3218 level, class_1309 prey) {
        DivineMoves.beam(level, this.method_33571(), prey.method_33571(), class_2398.field_11207, 18);
        DivineMoves.smite(this, level, prey, phaseTwo ? 22.0F : 16.0F);
        prey.method_6092(new class_1293(class_1294.field_5909, 80, 2));
        DivineMoves.sound(level, method_73189(), class_3417.field_15001.comp_349(), 1.0F, 1.25F);
    }

    /**
     * Renews her retaliation effect for 140 ticks and passes a 5.5-block radius to
     * DivineMoves.nova with damage 10, or 15 in phase two.
     */
    private void aegisPulse(class_3218 level) {
        this.method_6092(new class_1293(class_1294.field_5907, 140, phaseTwo ? 2 : 1));
        DivineMoves.nova(this, level, method_73189(), 5.5, phaseTwo ? 15.0F : 10.0F, 1.0, class_2398.field_11208);
        DivineMoves.sound(level, method_73189(), class_3417.field_15150.comp_349(), 1.3F, 0.65F);
    }

    @Override
    protected void method_6099(class_3218 level, class_1282 source, boolean hitByPlayer) {
        super.method_6099(level, source, hitByPlayer);
        // The aegis item drops unless the ascetic oath is active in this level.
        if (!AsceticOath.isActive(level)) {
            this.method_5775(level, new class_1799(OlympeItems.ATHENA_AEGIS));
        }
    }

    @Override
    public void method_6078(class_1282 source) {
        if (this.method_73183() instanceof class_3218 level) {
            // Only a kill credited to a player marks tier 8 as defeated; any other death leaves
            // the encounter able to summon her again.
            if (DivineCombat.slainByPlayer(this, source)) {
                AthenaEncounter.markDefeated(level);
            }
            DivineMoves.dismissSummons(level, this);
            level.method_65096(class_2398.field_11208, this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
                    120, 0.7, 1.0, 0.7, 0.08);
            DivineBossBars.drop(level.method_8503(), bossEvent);
        }
        bossEvent.method_14094();
        super.method_6078(source);
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Removal without death also pulls the bar, so a discarded boss leaves nothing on screen.
        if (this.method_73183() instanceof class_3218 level) DivineBossBars.drop(level.method_8503(), bossEvent);
        bossEvent.method_14094();
        super.method_5650(reason);
    }

    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_15115; }

    @Override
    protected class_3414 method_6002() { return class_3417.field_14904; }
}
