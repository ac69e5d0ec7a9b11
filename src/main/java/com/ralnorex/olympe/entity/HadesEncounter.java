/*
 * Once a second (every twentieth call to tick) checks whether Hades should be summoned and, if so,
 * summons him at the arena spawn. The first non-spectator player found inside the underworld
 * triggers a chain of gates: the heart block must sit at the arena centre, every floor before
 * Hades' must have fallen, his floor must not be defeated and the core entities must be ready.
 * Only when no living Hades is in the domain on enough consecutive scans does summon run. The two
 * static counters persist between calls, so the class expects a single server thread calling tick
 * every tick.
 */
package com.ralnorex.olympe.entity;

import com.ralnorex.olympe.progression.TowerProgression;
import com.ralnorex.olympe.world.OlympeMap;

import net.minecraft.class_124;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.server.MinecraftServer;

/**
 * Summons Hades when a player enters the underworld, once every
 * floor before his has fallen and while he is still undefeated.
 */
public final class HadesEncounter {
    private static int slowTick = 0;

    /**
     * Consecutive scans that found no living Hades; a second one is
     * needed before he is summoned.
     */
    private static int emptyScans = 0;

    private HadesEncounter() {
    }

    /**
     * Pre-incrementing means the first real check runs on the twentieth call, not the first.
     */
    public static void tick(MinecraftServer server) {
        if (++slowTick % 20 != 0) return;

        class_3218 level = server.method_30002();
        // Only whether some underworld player exists matters; the loop stops at the first match,
        // and summon later addresses every underworld player, not just this one.
        class_3222 intruder = null;
        for (class_3222 p : level.method_18456()) {
            if (p.method_7325()
                    || !OlympeMap.inUnderworld(p.method_23317(), p.method_23318(), p.method_23321())
            ) continue;
            intruder = p;
            break;
        }
        if (intruder == null) return;

        class_2338 heart = new class_2338(0, OlympeMap.ARENA_FLOOR_Y, 0);
        // Returning here, like the two progression gates below, leaves emptyScans untouched, so a
        // partial confirmation count survives those skipped seconds.
        if (!level.method_8320(heart).method_27852(class_2246.field_22423)) return;

        // Every preceding floor must have fallen first.
        if (TowerProgression.firstContestedFloor(level)
                < OlympianBossProfile.HADES.floor()
        ) return;
        if (TowerProgression.isDefeated(
                level,
                OlympianBossProfile.HADES.floor()
        )) return;

        // Resetting the count means confirmation starts over once the core entities become ready.
        if (!OlympianBossEncounter.coreEntitiesReady(level)) {
            emptyScans = 0;
            return;
        }

        class_2338 spawn = OlympeMap.arenaBossSpawn();
        // Already present: never duplicate the king.
        if (!level.method_8390(
                OlympianBoss.class,
                OlympianBossEncounter.domainBounds(),
                e -> e.method_5805()
                        && e.profile() == OlympianBossProfile.HADES
        ).isEmpty()) {
            // A Hades from either this encounter or a vendetta counts, so seeing one clears any
            // pending confirmation.
            emptyScans = 0;
            return;
        }
        // Two empty scans in a row are required before summoning.
        if (++emptyScans < OlympianBossEncounter.CONFIRM_SCANS) return;
        // Cleared so that any later summon needs a fresh run of empty scans.
        emptyScans = 0;

        summon(level, spawn);
    }

    private static void summon(class_3218 level, class_2338 spawn) {
        OlympianBoss hades = OlympianBossEncounter.spawn(
                level, OlympianBossProfile.HADES, spawn);
        // Hades is re-placed at the centre of the spawn block (x + 0.5, z + 0.5) with both angles
        // zero, and his head angle is zeroed on the next line to match.
        hades.method_5808(
                spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5,
                0f, 0f
        );
        hades.method_5847(0f);

        class_243 c = hades.method_73189();
        level.method_43128(
                null, c.field_1352, c.field_1351, c.field_1350,
                class_3417.field_14792,
                class_3419.field_15251,
                1.4f, 0.6f
        );

        // Every non-spectator and spectator player currently in the underworld receives the three
        // title packets below; players elsewhere get nothing.
        for (class_3222 p : level.method_18456()) {
            if (!OlympeMap.inUnderworld(
                    p.method_23317(), p.method_23318(), p.method_23321()
            )) continue;
            p.field_13987.method_14364(
                    new class_5905(
                            10, 60, 20
                    )
            );
            p.field_13987.method_14364(
                    new class_5903(
                            class_2561.method_43471(
                                    "olympe.hades.subtitle"
                            ).method_27692(
                                    class_124.field_1080
                            )
                    )
            );
            p.field_13987.method_14364(
                    new class_5904(
                            class_2561.method_43471(
                                    "olympe.hades.title"
                            ).method_27695(
                                    class_124.field_1064,
                                    class_124.field_1067
                            )
                    )
            );
        }
    }
}
