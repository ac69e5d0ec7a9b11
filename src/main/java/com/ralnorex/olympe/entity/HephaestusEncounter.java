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
 * Spawn + persistent outcome for Hephaestus, the forge boss on floor 3. Server-only.
 *
 * <p>Once the forge is built ({@link #builtProbe()}) and a player is near his spawn point on that
 * floor, he is spawned unless he was already defeated or one is still alive in the domain. Slay him and
 * {@link #markDefeated(class_3218)} records the outcome.</p>
 */
public final class HephaestusEncounter {

    private HephaestusEncounter() {
    }

    /**
     * The floor that holds his forge.
     */
    public static final int SPAWN_FLOOR = 3;
    private static final int TRIGGER_RADIUS = 20;

    /**
     * Static and not persisted. Both counters are shared by every level this runs for.
     */
    private static int slowTick = 0;
    private static int emptyScans = 0;

    /**
     * He stands at x = 0, one block above floor 3, nine blocks in from the drum's -Z edge.
     */
    public static class_2338 spawnPos() {
        // For example, a drum radius of 30 gives z = -21.
        return new class_2338(0, OlympeMap.floorBaseY(SPAWN_FLOOR) + 1, 0 - (OlympeMap.drumRadius(SPAWN_FLOOR) - 9));
    }

    /**
     * A block on floor 3 whose expected block shows that the forge has been built.
     */
    private static class_2338 builtProbe() {
        return new class_2338(0, OlympeMap.floorBaseY(SPAWN_FLOOR) + 2, 0);
    }

    /**
     * Called each server tick; once a second it checks for a nearby player and spawns him after two
     * consecutive scans find none alive in the domain.
     */
    public static void tick(MinecraftServer server) {
        // Work happens on every 20th call, once a second at 20 ticks per second.
        if (++slowTick % 20 != 0) return;
        class_3218 level = server.method_30002();

        class_2338 spawn = spawnPos();

        int floorY = OlympeMap.floorBaseY(SPAWN_FLOOR);
        class_3222 near = null;
        for (class_3222 p : level.method_18456()) {
            // Only players within 4 blocks of the floor's base Y count.
            if (Math.abs(p.method_31478() - floorY) > 4) continue;
            // The player's own Y is passed, so only horizontal distance is compared, and it must
            // be under 20 blocks.
            if (p.method_5649(spawn.method_10263() + 0.5, p.method_23318(), spawn.method_10260() + 0.5) >= TRIGGER_RADIUS * TRIGGER_RADIUS)
                continue;
            near = p;
            break;
        }
        if (near == null) return;

        if (!level.method_8320(builtProbe()).method_27852(class_2246.field_10437)) return;

        if (isDefeated(level)) return;

        // Resetting here means two fresh consecutive empty scans are needed afterwards.
        if (!OlympianBossEncounter.coreEntitiesReady(level)) {
            emptyScans = 0;
            return;
        }

        if (!level.method_8390(Hephaestus.class, OlympianBossEncounter.domainBounds(), class_1309::method_5805).isEmpty()) {
            emptyScans = 0;
            return;
        }
        // Needs two consecutive empty scans, so a spawn comes at least two seconds after the
        // conditions start to hold.
        if (++emptyScans < OlympianBossEncounter.CONFIRM_SCANS) return;
        emptyScans = 0;
        spawn(level, spawn);
    }

    /**
     * Create and place Hephaestus at {@code pos} (server-side).
     */
    public static Hephaestus spawn(class_3218 level, class_2338 pos) {
        Hephaestus hephaestus = new Hephaestus(OlympeEntities.HEPHAESTUS, level);
        // Centres him on the block, with yaw 180.
        hephaestus.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 180.0F, 0.0F);
        hephaestus.method_5847(180.0F);

        level.method_8649(hephaestus);
        level.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(), class_3417.field_14559, class_3419.field_15251, 1.5F, 0.65F);
        return hephaestus;
    }

    /**
     * True once Hephaestus has been slain.
     */
    public static boolean isDefeated(class_3218 level) {
        return TowerProgression.isDefeated(level, SPAWN_FLOOR);
    }

    /**
     * Record his defeat (set at his death when slain by a player).
     */
    public static void markDefeated(class_3218 level) {
        TowerProgression.markDefeated(level, SPAWN_FLOOR);
    }

    /**
     * Clear the persistent defeat flag (does not remove living entities).
     */
    public static void clearDefeated(class_3218 level) {
        TowerProgression.clearDefeated(level, SPAWN_FLOOR);
    }
}
