/*
 * Aphrodite's per-tick attack logic works as a small state machine whose timers are instance
 * fields. While pullTicks is counting down, every call ends after the pull branch, and the pull
 * then arms embraceTicks, which blocks the rest in the same way. Only when both are idle can the
 * kiss or the main cooldown act. When the main cooldown runs out, phase two with the suitor timer
 * ready summons vex; otherwise the attraction starts.
 */
package com.ralnorex.olympe.entity.moves;

import com.ralnorex.olympe.entity.OlympianBoss;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;

/**
 * Aphrodite (étage 2).
 *  - Attraction : après une courte préparation, la cible est TIRÉE vers elle et reçoit un malus,
 *    puis une étreinte explose autour d'Aphrodite.
 *  - Baiser (à portée de mêlée) : malus sur la cible et soin pour Aphrodite.
 *  - Phase 2 : invoque deux vex prétendants.
 */
final class AphroditeMoves implements GodMoves {

    /** Identifiants d'animation propres à la déesse. */
    private static final byte ANIM_ATTRACTION = 1;
    private static final byte ANIM_KISS = 2;
    private static final byte ANIM_COURT = 3;

    /**
     * The first kiss can come after 40 ticks and the first main move after 60. Because
     * suitorCooldown starts at zero, the first main move in phase two summons the suitors.
     */
    private int cooldown = 60;
    private int kissCooldown = 40;
    private int suitorCooldown = 0;

    /** Ticks restants avant le tirage de l'attraction. */
    private int pullTicks;

    /** Ticks restants avant l'explosion d'étreinte qui suit le tirage. */
    private int embraceTicks;

    @Override
    public void serverTick(OlympianBoss boss, class_3218 level, class_1309 target) {
        // Both side timers tick down on every call, even during a pull or an embrace. The main
        // cooldown only decrements once both are idle.
        if (kissCooldown > 0) kissCooldown--;
        if (suitorCooldown > 0) suitorCooldown--;

        if (pullTicks > 0) {
            DivineMoves.telegraphRing(level, boss.method_73189(), 3.5, class_2398.field_11201);
            DivineMoves.face(boss, target);
            // Pre-decrement, so the 18 set when the attraction starts makes the pull land on the
            // 18th call.
            if (--pullTicks == 0) {
                class_243 toBoss = boss.method_73189().method_1020(target.method_73189());
                // Power rises by 0.16 for each unit of toBoss's measured length. A value of 5
                // gives 0.55 + 0.8 = 1.35, and the 2.4 cap is reached from about 11.56.
                double power = Math.min(2.4, 0.55 + toBoss.method_37267() * 0.16);
                DivineMoves.launch(target, toBoss, power, 0.4);
                target.method_6092(new class_1293(class_1294.field_5911, 140, 1));
                DivineMoves.beam(level, boss.method_33571(), target.method_33571(), class_2398.field_11201, 12);
                DivineMoves.sound(level, boss.method_73189(), class_3417.field_15093, 1.2f, 0.6f);
                // The embrace explodes ten calls after the pull, and the target has already been
                // drawn close by then.
                embraceTicks = 10;
            }
            return;
        }
        if (embraceTicks > 0) {
            DivineMoves.telegraphRing(level, boss.method_73189(), 3.5, class_2398.field_11201);
            if (--embraceTicks == 0) {
                DivineMoves.nova(boss, level, boss.method_73189(), 3.5, 9.0f, 0.5, class_2398.field_11201);
                DivineMoves.sound(level, boss.method_73189(), class_3417.field_14858, 1.0f, 1.4f);
            }
            return;
        }

        // The argument is a squared distance, so 25.0 means within five blocks.
        if (kissCooldown <= 0 && boss.method_5858(target) < 25.0) {
            boss.startDivineAnim(ANIM_KISS, 18);
            DivineMoves.face(boss, target);
            target.method_6092(new class_1293(class_1294.field_5916, 100, 0));
            target.method_6092(new class_1293(class_1294.field_5919, 50, 0));
            boss.method_6025(8.0f);
            level.method_65096(class_2398.field_11201, target.method_23317(), target.method_23320() + 0.3, target.method_23321(), 8, 0.4, 0.3, 0.4, 0.02);
            level.method_65096(class_2398.field_11249, target.method_23317(), target.method_23320(), target.method_23321(), 18, 0.5, 0.5, 0.5, 0.05);
            DivineMoves.sound(level, boss.method_73189(), class_3417.field_26980, 1.3f, 0.6f);
            kissCooldown = 160;
            return;
        }

        if (--cooldown > 0) return;
        // In phase two with the suitors still on cooldown, control falls through to the
        // attraction.
        if (boss.phaseTwo() && suitorCooldown <= 0) {
            boss.startDivineAnim(ANIM_COURT, 30);
            DivineMoves.summon(boss, level, class_1299.field_6059, 2, 6.0, vex -> {
                vex.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8845));
                vex.method_5946(class_1304.field_6173, 0.0f);
                vex.method_7181(900);
            });
            level.method_65096(class_2398.field_11201, boss.method_23317(), boss.method_23318() + 1.6, boss.method_23321(), 16, 1.2, 0.8, 1.2, 0.03);
            DivineMoves.sound(level, boss.method_73189(), class_3417.field_14898, 1.1f, 0.8f);
            // Another summon needs at least 320 ticks, while the next main move comes back after
            // only 50.
            suitorCooldown = 320;
            cooldown = 50;
        } else {
            boss.startDivineAnim(ANIM_ATTRACTION, 32);
            pullTicks = 18;
            DivineMoves.face(boss, target);
            DivineMoves.sound(level, boss.method_73189(), class_3417.field_14738, 1.0f, 1.3f);
            cooldown = boss.phaseTwo() ? 80 : 110;
        }
    }
}
