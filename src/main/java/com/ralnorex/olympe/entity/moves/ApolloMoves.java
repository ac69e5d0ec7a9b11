package com.ralnorex.olympe.entity.moves;

import com.ralnorex.olympe.entity.DivineCombat;
import com.ralnorex.olympe.entity.OlympianBoss;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;

/**
 * Apollon (étage 7) — le dieu soleil, de lumière et de musique.
 *  - Rayon solaire : un faisceau suit la cible pendant 1 s, puis la frappe et l'enflamme.
 *  - Accord (au contact) : onde autour d'Apollon qui frappe et affecte les cibles proches.
 *  - Phase 2, rayons plus rapides, et le ZÉNITH : un cercle de 9 blocs qui explose après
 *    24 ticks et enflamme les cibles prises dedans.
 */
final class ApolloMoves implements GodMoves {

    /** Identifiants d'animation propres au dieu. */
    private static final byte ANIM_RAYON = 1;
    private static final byte ANIM_ACCORD = 2;
    private static final byte ANIM_ZENITH = 3;

    /** Rayon du zénith de phase 2. */
    private static final double ZENITH_RADIUS = 9.0;

    /**
     * The first beam or zenith waits 40 ticks. The accord is available at once.
     */
    private int cooldown = 40;
    private int accordCooldown = 0;
    private int zenithCooldown = 0;

    /** Ticks de visée restants avant la frappe du rayon. */
    private int beamTicks;

    /** Centre du zénith, fixé au déclenchement. */
    private class_243 zenithCenter;
    private int zenithTicks;

    @Override
    public void serverTick(OlympianBoss boss, class_3218 level, class_1309 target) {
        if (accordCooldown > 0) accordCooldown--;
        if (zenithCooldown > 0) zenithCooldown--;

        // Respiration solaire : une particule autour du torse tous les 4 ticks.
        if (boss.field_6012 % 4 == 0) {
            level.method_65096(class_2398.field_11207, boss.method_23317(), boss.method_23318() + 1.7, boss.method_23321(),
                    1, 0.55, 0.8, 0.55, 0.0);
        }

        // During aiming, Apollo turns and redraws the beam every tick. The strike lands on the
        // tick the count reaches 0, after 20 ticks.
        if (beamTicks > 0) {
            DivineMoves.face(boss, target);
            DivineMoves.beam(level, boss.method_33571(), target.method_33571(), class_2398.field_11207, 18);
            if (--beamTicks == 0) {
                DivineMoves.smite(boss, level, target, 11.0f);
                target.method_5639(5.0f);
                target.method_6092(new class_1293(class_1294.field_5912, 160, 0));
                DivineMoves.sound(level, target.method_73189(), class_3417.field_14970, 1.1f, 1.5f);
                level.method_65096(class_2398.field_11207, target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                        40, 0.4, 0.7, 0.4, 0.08);
            }
            return;
        }

        // Le zénith : anneau extérieur fixe et anneau intérieur qui grandit, puis l'explosion.
        if (zenithTicks > 0) {
            DivineMoves.telegraphRing(level, zenithCenter, ZENITH_RADIUS, class_2398.field_11240);
            // Drawn every 4th tick. The inner radius is 9 × (1 - t/26): about 0.69 at t = 24,
            // growing to about 7.6 at t = 4, the last one drawn.
            if ((zenithTicks & 3) == 0) {
                DivineMoves.telegraphRing(level, zenithCenter, ZENITH_RADIUS * (1.0 - zenithTicks / 26.0),
                        class_2398.field_27783);
            }
            // Uses the centre fixed at the trigger, so moving Apollo does not move the explosion.
            if (--zenithTicks == 0) {
                DivineMoves.nova(boss, level, zenithCenter, ZENITH_RADIUS, 13.0f, 0.9, class_2398.field_11240);
                // Ignition uses an axis-aligned box reaching 9 blocks each way, vertical included,
                // not the ring's circle.
                for (class_1309 brule : level.method_8390(
                        class_1309.class,
                        new class_238(zenithCenter, zenithCenter)
                                .method_1014(ZENITH_RADIUS),
                        e -> DivineCombat.isDivineCombatTarget(boss, e))) {
                    brule.method_5639(4.0f);
                }
                DivineMoves.sound(level, zenithCenter, class_3417.field_15152.comp_349(), 1.2f, 0.8f);
            }
            return;
        }

        // The accord comes before the main cooldown and does not decrement it.
        if (accordCooldown <= 0 && boss.method_5858(target) < 16.0) {
            boss.startDivineAnim(ANIM_ACCORD, 18);
            DivineMoves.nova(boss, level, boss.method_73189(), 5.0, 7.0f, 1.6, class_2398.field_11224);
            for (class_1309 sourd : level.method_8390(class_1309.class,
                    boss.method_5829().method_1014(5.0),
                    e -> DivineCombat.isDivineCombatTarget(boss, e))) {
                sourd.method_6092(new class_1293(class_1294.field_5909, 80, 1));
            }
            DivineMoves.sound(level, boss.method_73189(), class_3417.field_14622.comp_349(), 1.3f, 0.55f);
            DivineMoves.sound(level, boss.method_73189(), class_3417.field_14622.comp_349(), 1.3f, 0.62f);
            accordCooldown = 90;
            return;
        }

        // Frozen during beam, zenith and accord ticks, so those moves lengthen the gap.
        if (--cooldown > 0) return;
        // Even with the zenith ready, it is only a 1 in 3 chance each time the cooldown expires.
        // Otherwise the beam runs.
        if (boss.phaseTwo() && zenithCooldown <= 0 && level.field_9229.method_43048(3) == 0) {
            boss.startDivineAnim(ANIM_ZENITH, 30);
            zenithCenter = boss.method_73189();
            zenithTicks = 24;
            zenithCooldown = 200;
            // Apollo gets the same effect the accord applies to targets, on himself for 30 ticks
            // at amplifier 3.
            boss.method_6092(new class_1293(class_1294.field_5909, 30, 3));
            DivineMoves.sound(level, boss.method_73189(), class_3417.field_15013, 1.2f, 0.7f);
            cooldown = 60;
        } else {
            boss.startDivineAnim(ANIM_RAYON, 26);
            beamTicks = 20;
            DivineMoves.face(boss, target);
            DivineMoves.sound(level, boss.method_73189(), class_3417.field_14891, 1.0f, 1.4f);
            // Applies after the 20 aiming ticks, during which the cooldown is frozen.
            cooldown = boss.phaseTwo() ? 70 : 100;
        }
    }
}
