package com.ralnorex.olympe.entity;

import com.ralnorex.olympe.world.OlympeMap;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Keeps the gods inside their domains.
 *
 * Every ten ticks, any living god whose AI is running and who has wandered outside its floor or outside Hades'
 * arena is returned to its floor or to the arena spawn.
 */
public final class DivineContainment {
    private DivineContainment() {}

    /**
     * Tag prefix that records a god's home floor.
     */
    private static final String HOME_TAG = "olympe_home_";
    /**
     * The box is computed once at class load. Gods outside it are never scanned.
     */
    private static final class_238 DOMAIN = OlympianBossEncounter.domainBounds();

    /**
     * How far in from the wall before a drifting god is turned away.
     */
    private static final double WALL_MARGIN = 1.5;

    public static void tick(MinecraftServer server) {
        // With a tick count of 25 this returns, and at 30 it proceeds, so a god may stray for up
        // to nine ticks before being recalled.
        if (server.method_3780() % 10 != 0) return;

        class_3218 level = server.method_30002();
        for (class_1309 god : level.method_8390(class_1309.class, DOMAIN,
                e -> e.method_5805() && isGod(e))) {

            if (god instanceof OlympianBoss boss) {
                // This runs before the AI check below, so it applies to Poseidon even when
                // containment is skipped.
                if (boss.profile() == OlympianBossProfile.POSEIDON && god.method_5809()) {
                    god.method_5646();
                }
            }
            // Gods for which this check is true are left where they are.
            if (god instanceof class_1308 mob && mob.method_5987()) {
                continue;
            }

            // Below height 40 the arena rule applies. The arena's allowed range of -37 to -16 lies
            // entirely below it.
            if (god.method_23318() < 40.0) {
                containInArena(level, god);
            } else {
                containOnFloor(level, god);
            }
        }
    }

    private static boolean isGod(class_1309 e) {
        return e instanceof OlympianBoss
                || e instanceof Artemis || e instanceof Athena || e instanceof Hephaestus;
    }

    /**
     * Contain a god that lives on a regular floor.
     *
     * Any god found outside their floor's walls, or above or below their floor's height slice, is carried back
     * onto their own floor.
     */
    private static void containOnFloor(class_3218 level, class_1309 god) {
        int floor = homeFloor(god);
        int floorY = OlympeMap.floorBaseY(floor);
        // The margin shrinks the circle: a drum radius of 20 recalls a god beyond 18.5 blocks from
        // the column at x 0.5, z 0.5.
        double radius = OlympeMap.drumRadius(floor) - WALL_MARGIN;
        double dx = god.method_23317() - 0.5;
        double dz = god.method_23321() - 0.5;

        boolean outsideWalls = dx * dx + dz * dz > radius * radius;
        // The allowed height runs from floorY - 1 to floorY + 10, so with floorY 100 a god may
        // stay between 99 and 110.
        boolean outsideSlice = god.method_23318() < floorY - 1.0
                || god.method_23318() > floorY + OlympeMap.FLOOR_HEIGHT - 2.0;
        if (outsideWalls || outsideSlice) {
            // Every floor recalls to the same horizontal point, x 5.5, z 0.5, one block above the
            // floor base.
            recall(level, god, 5.5, floorY + 1.0, 0.5);
        }
    }

    /**
     * The floor a god belongs to, read from its home tag. Without a tag, bosses use their profile's floor and
     * others the floor nearest their height; the result is then tagged so it is computed only once.
     */
    private static int homeFloor(class_1309 god) {
        for (String tag : god.method_5752()) {
            if (tag.startsWith(HOME_TAG)) {
                try {
                    // Tag values are clamped to 0..12, so olympe_home_20 reads as floor 12 and a
                    // negative value as 0.
                    return Math.max(0, Math.min(12,
                            Integer.parseInt(tag.substring(HOME_TAG.length()))));
                } catch (NumberFormatException ignored) {
                    // A malformed tag is ignored.
                }
            }
        }
        int floor;
        if (god instanceof OlympianBoss boss) {
            floor = boss.profile().floor();
        } else {
            // Floors are spaced 12 blocks apart. A god 30 blocks above floor 0's base plus one
            // gives round(2.5) = 3.
            floor = (int) Math.round((god.method_23318() - (OlympeMap.floorBaseY(0) + 1))
                    / OlympeMap.FLOOR_HEIGHT);
            floor = Math.max(0, Math.min(12, floor));
        }
        // Once stored, the tag fixes the floor even if the god later moves. A malformed tag stays
        // alongside the new one.
        god.method_5780(HOME_TAG + floor);
        return floor;
    }

    /**
     * Contain a god in Hades' arena — any god caught outside the circular arena wall or outside its height
     * range is pulled back to the arena spawn.
     */
    private static void containInArena(class_3218 level, class_1309 god) {
        double dx = god.method_23317() - 0.5;
        double dz = god.method_23321() - 0.5;
        double radius = 28.0;
        // The arena is a 28-block circle around x 0.5, z 0.5, and both height bounds are
        // inclusive.
        boolean outside = dx * dx + dz * dz > radius * radius
                        || god.method_23318() < -37.0
                        || god.method_23318() > -16.0;

        if (outside) {
            class_2338 spawn = OlympeMap.arenaBossSpawn();
            recall(level, god, spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
        }
    }

    private static void recall(class_3218 level, class_1309 god, double x, double y, double z) {
        // The first burst is placed before the move so it marks the old spot, and the second marks
        // the arrival.
        level.method_65096(class_2398.field_11203, god.method_23317(), god.method_23318() + god.method_17682() * 0.5,
                god.method_23321(), 12, 0.4, 0.6, 0.4, 0.02);
        god.method_5859(x, y, z);
        level.method_65096(class_2398.field_23190, x, y + god.method_17682() * 0.5, z, 20, 0.4, 0.8, 0.4, 0.05);
    }
}
