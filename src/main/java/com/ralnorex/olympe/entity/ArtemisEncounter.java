/*
 * Watches for a player on the tier-6 landing and summons Artemis when every gate passes. tick runs
 * on every twentieth call and checks in order: a nearby player, the probe block that shows the
 * tier is built, the defeat flag, core readiness and an empty domain. It spawns her only after
 * enough consecutive empty scans.
 */
package com.ralnorex.olympe.entity;

import com.ralnorex.olympe.progression.TowerProgression;
import com.ralnorex.olympe.world.OlympeMap;

import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * Self-summoning trigger for Artemis. When a player stands on the tier-6 landing while the
 * tower is built, Artemis isn't defeated and none is alive in the domain, she spawns.
 */
public final class ArtemisEncounter {
    /** Tier 6 — the Huntress's landing. */
    public static final int SPAWN_FLOOR = 6;
    /**
     * Compared in squared form against horizontal distance, so the trigger zone is a 20-block
     * circle around the spawn column.
     */
    private static final int TRIGGER_RADIUS = 20;

    private ArtemisEncounter() {}

    /** North wall interior. */
    public static class_2338 spawnPos() {
        // Offset north by the drum radius minus 9, so a radius of 30 would place her at z = -21,
        // one block above the floor base.
        return new class_2338(0, OlympeMap.floorBaseY(SPAWN_FLOOR) + 1,
                0 - (OlympeMap.drumRadius(SPAWN_FLOOR) - 9));
    }

    /**
     * Two blocks above the floor base on the tower axis; tick treats the expected block here as
     * proof that the tier exists.
     */
    private static class_2338 builtProbe() {
        return new class_2338(0, OlympeMap.floorBaseY(SPAWN_FLOOR) + 2, 0);
    }

    /**
     * Static, so the cadence and the confirmation count persist between calls.
     */
    private static int slowTick = 0;
    private static int emptyScans = 0;

    public static void tick(MinecraftServer server) {
        if (++slowTick % 20 != 0) return;
        class_3218 level = server.method_30002();
        class_2338 spawn = spawnPos();
        int floorY = OlympeMap.floorBaseY(SPAWN_FLOOR);

        class_3222 near = null;
        for (class_3222 p : level.method_18456()) {
            // Y must be within 4 of the floor base. The distance uses the player's own Y, so it is
            // horizontal only.
            if (Math.abs(p.method_31478() - floorY) <= 4
                    && p.method_5649(spawn.method_10263() + 0.5, p.method_23318(), spawn.method_10260() + 0.5) < TRIGGER_RADIUS * TRIGGER_RADIUS) {
                near = p;
                break;
            }
        }
        if (near == null) return;

        if (!level.method_8320(builtProbe()).method_27852(class_2246.field_10437)) return;
        if (isDefeated(level)) return;
        // An unready core restarts the confirmation count, so a spawn needs consecutive clean
        // scans after readiness.
        if (!OlympianBossEncounter.coreEntitiesReady(level)) {
            emptyScans = 0;
            return;
        }

        if (!level.method_8390(Artemis.class, OlympianBossEncounter.domainBounds(),
                class_1309::method_5805).isEmpty()) { emptyScans = 0; return; }
        // The earlier returns leave this count alone, so scans gathered before a player stepped
        // away still count later.
        if (++emptyScans < OlympianBossEncounter.CONFIRM_SCANS) return;
        emptyScans = 0;
        spawn(level, spawn);
    }

    public static Artemis spawn(class_3218 level, class_2338 pos) {
        Artemis artemis = new Artemis(OlympeEntities.ARTEMIS, level);
        artemis.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 180.0F, 0.0F);
        artemis.method_5847(180.0F);
        level.method_8649(artemis);
        level.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                class_3417.field_26980, class_3419.field_15251, 1.5F, 0.7F);
        return artemis;
    }

    public static boolean isDefeated(class_3218 level) { return TowerProgression.isDefeated(level, SPAWN_FLOOR); }
    public static void markDefeated(class_3218 level) { TowerProgression.markDefeated(level, SPAWN_FLOOR); }
    public static void clearDefeated(class_3218 level) { TowerProgression.clearDefeated(level, SPAWN_FLOOR); }
}
