/*
 * Spreads animals over the map region once, in an order that repeats from run to run: spawnAll
 * visits a 14-block grid covering the region's bounding box and then adds three fixed spawns at
 * height 93. For each grid point, trySpot jitters the position with hashes and drops it if it is
 * outside the region, within 56 blocks of the centre, under a tower, or fails a 0.32 hash test. It
 * then chooses a type from the surface height band, spawning one animal or a group through pack.
 * Every spawn goes through spawn. The rng seed is a constant, so the same terrain yields the same
 * layout.
 */
package com.ralnorex.olympe.world;

import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

/**
 * Peuple la carte d'animaux, de façon déterministe, en choisissant les
 * espèces selon l'altitude.
 *
 * <p>Appelée une seule fois via {@link #spawnAll}.</p>
 */
public final class Fauna {

    /**
     * Grid step in blocks. Rows start at -r and advance by 14, so the last row can fall short of
     * +r.
     */
    private static final int CELL = 14;

    private final TerrainShaper terrain;
    /**
     * The seed is fixed, so every hash below depends only on its coordinates.
     */
    private final NoiseField rng;

    public Fauna(TerrainShaper terrain) {
        this.terrain = terrain;
        this.rng = new NoiseField(359376619239397L);
    }

    public void spawnAll(class_3218 level) {
        // Balayage sur la bounding-box, cellulaire, déterministe.
        int r = OlympeMap.REGION_RADIUS_BLOCKS;
        for (int cx = -r; cx <= r; cx += CELL) {
            for (int cz = -r; cz <= r; cz += CELL) {
                trySpot(level, cx, cz);
            }
        }
        // Trois animaux placés à la main.
        int py = 93;
        // These three use a fixed height of 93 rather than surfaceY, so they rely on the ground at
        // those columns being near that level.
        spawn(level, class_1299.field_6115, new class_2338(15, py, 40));
        spawn(level, class_1299.field_6115, new class_2338(17, py, 44));
        spawn(level, class_1299.field_6115, new class_2338(14, py, 47));
    }

    private void trySpot(class_3218 level, int cellX, int cellZ) {
        // x and z use different hash inputs so they jitter independently, and subtracting CELL/2
        // (7) lets the offset land on either side of the grid point.
        int jx = rng.hashInt(cellX, cellZ, CELL) - CELL / 2;
        int jz = rng.hashInt(cellX - 4, cellZ + 8, CELL) - CELL / 2;
        int x = cellX + jx, z = cellZ + jz;
        if (!OlympeMap.inRegion(x, z)) return;
        double d = OlympeMap.distanceToCenter(x, z);
        if (d <= 56.0) return;       // pas d'animaux au tribunal
        if (OlympeMap.underTower(x, z)) return;
        // A spot survives only when this hash is at most 0.32.
        if (rng.hash01(x * 13 + 1, z * 29 - 7) > 0.32) return;

        int top = terrain.surfaceY(x, z);
        class_2338 pos = new class_2338(x, top + 1, z);
        // A second hash of the same column is compared with the cumulative thresholds below. On
        // plains, for example, pick = 0.5 lies between 0.4 and 0.55 and spawns a group of three
        // field_6140.
        double pick = rng.hash01(x + 100, z - 100);
        // Distribue les espèces selon l'altitude :
        if (top >= OlympeMap.ROCK_LINE) {        // sommets
            if (pick < 0.12) spawn(level, class_1299.field_6042, pos);
            else spawn(level, class_1299.field_30052, pos);
        } else if (top >= OlympeMap.TREE_LINE) { // massif
            if (pick < 0.4) spawn(level, class_1299.field_30052, pos);
            else if (pick < 0.7) spawn(level, class_1299.field_17943, pos);
            else pack(level, class_1299.field_6055, pos, 3);
        } else {                                 // côtes et plaines
            if (pick < 0.22) pack(level, class_1299.field_6055, pos, 4);
            else if (pick < 0.4) spawn(level, class_1299.field_17943, pos);
            else if (pick < 0.55) pack(level, class_1299.field_6140, pos, 3);
            else if (pick < 0.7) pack(level, class_1299.field_6115, pos, 3);
            else if (pick < 0.82) pack(level, class_1299.field_6085, pos, 2);
            else if (pick < 0.92) pack(level, class_1299.field_6093, pos, 2);
            else pack(level, class_1299.field_6132, pos, 3);
        }
    }

    private void pack(class_3218 level, class_1299<?> type, class_2338 center, int n) {
        for (int i = 0; i < n; i++) {
            // Adding i to one coordinate gives each member its own offset, centred by the -2.
            // Members outside the region are skipped, so a group can come out smaller than n, and
            // two members may share a column.
            int ox = (rng.hashInt(center.method_10263() + i, center.method_10260(), 5) - 2);
            int oz = (rng.hashInt(center.method_10263(), center.method_10260() + i, 5) - 2);
            int x = center.method_10263() + ox, z = center.method_10260() + oz;
            if (OlympeMap.inRegion(x, z)) {
                int top = terrain.surfaceY(x, z);
                spawn(level, type, new class_2338(x, top + 1, z));
            }
        }
    }

    private void spawn(class_3218 level, class_1299<?> type, class_2338 pos) {
        // Every spawn in this class passes the same reason constant.
        type.method_47821(level, pos, class_3730.field_16467);
    }
}
