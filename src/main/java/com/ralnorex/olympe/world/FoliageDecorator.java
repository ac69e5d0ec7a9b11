/*
 * Plants spruce trees chunk by chunk on a 5-block grid. processChunk lists the grid origins inside
 * the chunk, and tryTree jitters each one to a trunk column. tryTree rejects the column if it is
 * outside the region, within 55 blocks of the centre, under a tower, at or above TREE_LINE, on a
 * step over 3, or when a hash exceeds a density-driven chance. plantSpruce then writes podzol, the
 * trunk, leaf layers and a top block through Build.set. The fixed seeds make a chunk give the same
 * trees each time it is processed.
 */
package com.ralnorex.olympe.world;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;

/**
 * Semis de conifères sur les versants. Grille déterministe, pentes modérées
 * uniquement, silence autour du trône. Les sapins sont construits bloc par
 * bloc.
 */
public final class FoliageDecorator {

    private static final int CELL = 5;
    /** Blocs du sapin. */
    private static final class_2680 LOG =
            Build.pillar(class_2246.field_10037, class_2350.class_2351.field_11052);
    private static final class_2680 LEAVES =
            class_2246.field_9988.method_9564()
                    .method_11657(class_2741.field_12514, true);
    private static final class_2680 PODZOL =
            class_2246.field_10520.method_9564();

    private final TerrainShaper terrain;
    private final NoiseField density;
    private final NoiseField rng;

    public FoliageDecorator(TerrainShaper terrain) {
        this.terrain = terrain;
        this.density = new NoiseField(359375264750875L);
        this.rng = new NoiseField(359376870559035L);
    }

    public void processChunk(class_3218 world, int cx, int cz) {
        int bx0 = cx << 4;
        int bz0 = cz << 4;
        // floorDiv keeps grid lines aligned for negative coordinates. For cx = -1, bx0 = -16 and
        // floorDiv gives -4, so firstX = -20; plain division would give -15, which is off the
        // 5-block grid.
        int firstX = Math.floorDiv(bx0, CELL) * CELL;
        int firstZ = Math.floorDiv(bz0, CELL) * CELL;
        for (int ox = firstX; ox < bx0 + 16; ox += CELL) {
            for (int oz = firstZ; oz < bz0 + 16; oz += CELL) {
                if (ox < bx0 || oz < bz0) continue; // chaque cellule n'est traitée que
                                                    // par le chunk qui contient son origine.
                tryTree(world, ox, oz);
            }
        }
    }

    private void tryTree(class_3218 world, int cellX, int cellZ) {
        // The offset is added without centring, so the trunk lies at or past the cell origin. The
        // tree and its leaves can therefore extend into a neighbouring chunk.
        int tx = cellX + rng.hashInt(cellX, cellZ, CELL);
        int tz = cellZ + rng.hashInt(cellX + 7, cellZ - 3, CELL);
        if (!OlympeMap.inRegion(tx, tz)) return;
        double d = OlympeMap.distanceToCenter(tx, tz);
        if (d <= 55.0) return;                             // bandeau libre du tribunal
        if (OlympeMap.underTower(tx, tz)) return;
        int top = terrain.surfaceY(tx, tz);
        if (top >= OlympeMap.TREE_LINE) return; // pas de forêt dans les sommets
        int slope = maxSlope(tx, tz, top);
        if (slope > 3) return;
        double dens = density.fbm(tx, tz, 2, 0.025);
        // The chance grows with density: dens 0 gives 0.15, and dens 0.5 gives 0.40.
        double p = 0.15 + 0.50 * dens;
        if (rng.hash01(tx * 31 + 5, tz * 17 - 9) > p) return;

        plantSpruce(world, tx, top, tz);
    }

    private int maxSlope(int x, int z, int top) {
        int m = 0;
        // Only the four direct neighbours are compared; diagonals are ignored.
        m = Math.max(m, Math.abs(terrain.surfaceY(x + 1, z) - top));
        m = Math.max(m, Math.abs(terrain.surfaceY(x - 1, z) - top));
        m = Math.max(m, Math.abs(terrain.surfaceY(x, z + 1) - top));
        m = Math.max(m, Math.abs(terrain.surfaceY(x, z - 1) - top));
        return m;
    }

    /**
     * Sapin. Couches de feuilles larges en bas qui se resserrent.
     */
    private void plantSpruce(class_3218 w, int x, int top, int z) {
        // Example: a hash of 0 with top 120 gives 5 - 2 = 3, which the max below raises to 4.
        int trunk = 5 + rng.hashInt(x - 11, z + 13, 6);
        // Plus court en altitude.
        if (top > 116) trunk -= 2;
        trunk = Math.max(4, trunk);
        int baseY = top + 1;
        int topY = baseY + trunk - 1;
        // Sol = podzol sous l'arbre.
        Build.set(w, x, top, z, PODZOL);
        // Tronc.
        for (int y = baseY; y <= topY; y++) Build.set(w, x, y, z, LOG);
        // Cime.
        placeLeaf(w, x, topY + 1, z);
        placeLeaf(w, x, topY, z);
        // Couches : le diamètre augmente du haut vers le bas.
        int leafBottom = baseY + 2;
        // Layers stop two blocks above the ground, leaving the lower trunk bare. For a trunk of 5,
        // dy runs 0, 1, 2, giving radii 1, 1, 2.
        for (int y = topY; y >= leafBottom; y--) {
            int dy = topY - y;
            int r = Math.min(3, dy / 2 + 1);
            leafRing(w, x, y, z, r);
        }
        // Touffe de neige au sommet.
        Build.set(w, x, topY + 2, z,
                class_2246.field_10477.method_9564()
                        .method_11657(class_2741.field_12536, 1));
    }

    private void leafRing(class_3218 w, int cx, int y, int cz, int r) {
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                if (dx == 0 && dz == 0) continue;
                // For r = 3, a corner such as (3,2) has a sum of 5 > 4 and is skipped, while (3,1)
                // and (2,2) are kept. The centre is skipped because the trunk occupies it.
                if (Math.abs(dx) + Math.abs(dz) > r + 1) continue; // croix arrondie
                placeLeaf(w, cx + dx, y, cz + dz);
            }
        }
    }

    private void placeLeaf(class_3218 w, int x, int y, int z) {
        // Only air is replaced, so leaves never overwrite the trunk, the terrain or blocks of a
        // nearby tree.
        if (w.method_8320(new class_2338(x, y, z)).method_26215()) Build.set(w, x, y, z, LEAVES);
    }
}
