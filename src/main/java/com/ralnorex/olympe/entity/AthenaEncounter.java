/*
 * Summons Athena when a player reaches the tier-8 landing. tick runs on every twentieth call and
 * stops at the first failed gate: no player nearby, tier not built, already defeated, core not
 * ready, or a living Athena in the domain. The last two gates reset the count, and a spawn waits
 * for CONFIRM_SCANS consecutive clean scans.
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
 * Self-summoning trigger for Athena. A player entering the tier-8 landing summons her at
 * the north wall.
 */
public final class AthenaEncounter {

    public static final int SPAWN_FLOOR = 8;
    private static final int TRIGGER_RADIUS = 20;

    private AthenaEncounter() {}

    public static void tick(MinecraftServer server) {
        if (++slowTick % 20 != 0) return;
        class_3218 level = server.method_30002();
        class_2338 spawn = spawnPos();
        int floorY = OlympeMap.floorBaseY(SPAWN_FLOOR);

        class_3222 near = null;
        for (class_3222 p : level.method_18456()) {
            // The player's own Y is passed as the target height, so a player must be within 4
            // blocks of the floor vertically and within 20 blocks horizontally.
            if (Math.abs(p.method_31478() - floorY) <= 4
                    && p.method_5649(spawn.method_10263() + 0.5, p.method_23318(), spawn.method_10260() + 0.5) < TRIGGER_RADIUS * TRIGGER_RADIUS) {
                near = p;
                break;
            }
        }
        if (near == null) return;

        // The block two above the floor base on the tower axis must match before tier 8 counts as
        // built.
        if (!level.method_8320(builtProbe()).method_27852(class_2246.field_10437)) return;

        if (isDefeated(level)) return;

        if (!OlympianBossEncounter.coreEntitiesReady(level)) {
            emptyScans = 0;
            return;
        }

        if (!level.method_8390(Athena.class, OlympianBossEncounter.domainBounds(),
                class_1309::method_5805).isEmpty()) {
            emptyScans = 0;
            return;
        }

        // Gates that return before the core check keep the count, so progress survives a player
        // briefly leaving.
        if (++emptyScans < OlympianBossEncounter.CONFIRM_SCANS) return;
        emptyScans = 0;

        spawn(level, spawn);
    }

    /** North wall interior. */
    public static class_2338 spawnPos() {
        // North of centre by the drum radius minus 9, so a radius of 30 gives z = -21, one block
        // above the floor base.
        return new class_2338(0, OlympeMap.floorBaseY(SPAWN_FLOOR) + 1,
                0 - (OlympeMap.drumRadius(SPAWN_FLOOR) - 9));
    }

    private static class_2338 builtProbe() {
        return new class_2338(0, OlympeMap.floorBaseY(SPAWN_FLOOR) + 2, 0);
    }

    /**
     * Static, shared by every call.
     */
    private static int slowTick = 0;
    private static int emptyScans = 0;

    public static Athena spawn(class_3218 level, class_2338 pos) {
        Athena athena = new Athena(OlympeEntities.ATHENA, level);
        // Centred in the block, with body and head yaw both at 180, before she is added to the
        // level and the sound plays.
        athena.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 180.0F, 0.0F);
        athena.method_5847(180.0F);
        level.method_8649(athena);
        level.method_60511(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                class_3417.field_15150, class_3419.field_15251, 1.2F, 0.7F);
        return athena;
    }

    public static boolean isDefeated(class_3218 level) {
        return TowerProgression.isDefeated(level, SPAWN_FLOOR);
    }

    /**
     * Athena's death handler calls this only for player kills.
     */
    public static void markDefeated(class_3218 level) {
        TowerProgression.markDefeated(level, SPAWN_FLOOR);
    }

    public static void clearDefeated(class_3218 level) {
        TowerProgression.clearDefeated(level, SPAWN_FLOOR);
    }
}
