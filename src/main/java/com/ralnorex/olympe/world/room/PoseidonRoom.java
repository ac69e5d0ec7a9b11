/*
 * Decorates a room in four passes that decorate runs in order: a spiral-banded floor, corner
 * basins, wall pillars, and a ceiling ring with hanging lights. Every block goes through
 * RoomContext.set, which drops any cell outside the room, on the central pillar or entry corridor,
 * or in the low open centre, so the passes draw their shapes with no bounds checks of their own.
 * Each ctx.random() call builds a new Random from the floor's seed, so every pass restarts the
 * same sequence.
 */
package com.ralnorex.olympe.world.room;

import net.minecraft.class_2246;
import net.minecraft.class_2741;

final class PoseidonRoom implements GodRoom
{
    @Override
    public void decorate(RoomContext ctx)
    {
        floorSwell(ctx);
        cornerBasins(ctx);
        lighthousePillars(ctx);
        abyssalVault(ctx);
    }

    /**
     * Le sol : quatre teintes en bandes spiralées, semées de lumières.
     */
    private void floorSwell(RoomContext ctx)
    {
        var noirProfond = class_2246.field_10297.method_9564();
        var bleuNuit = class_2246.field_10135.method_9564();
        var bleuMer = class_2246.field_10006.method_9564();
        var ecume = class_2246.field_27114.method_9564();
        var bioluminescence = class_2246.field_10174.method_9564();

        var rng = ctx.random();
        int rayon = ctx.innerRadius();
        for (int dx = -rayon; dx <= rayon; dx++) {
            for (int dz = -rayon; dz <= rayon; dz++) {
                double d = ctx.dist(dx, dz);
                if (d > rayon + 0.5) {
                    continue;
                }
                // Les bandes pivotent avec l'angle : une spirale
                double maille = d + Math.atan2(dz, dx) * (4d / Math.PI);
                // floorMod keeps the index in 0..3 even when maille is negative, where a plain %
                // would give a negative index.
                var bloc = switch (Math.floorMod((int) Math.floor(maille), 4)) {
                    case 0 -> noirProfond;
                    case 1 -> bleuNuit;
                    case 2 -> bleuMer;
                    default -> ecume;
                };
                // One draw is made for each cell within the radius, whether or not set keeps the
                // cell, so about 1 cell in 28 becomes bioluminescence.
                if (rng.nextInt(28) == 0) {
                    bloc = bioluminescence;
                }
                ctx.set(dx, 0, dz, bloc);
            }
        }
    }

    /** Quatre vasques dans les coins, flanquées chacune de deux lanternes. */
    private void cornerBasins(RoomContext ctx)
    {
        var noirProfond = class_2246.field_10297.method_9564();
        var marge = class_2246.field_10006.method_9564();
        var augeMarin = class_2246.field_10530.method_9564();
        var lampeBio = class_2246.field_10174.method_9564();
        var algues = class_2246.field_10476.method_9564()
            .method_11657(class_2741.field_12543, 3)
            .method_11657(class_2741.field_12508, true);

        int[][] creux = {{7, 7}, {-7, 7}, {7, -7}, {-7, -7}};
        for (int[] c : creux) {
            int cx = c[0], cz = c[1];
            ctx.fill(cx - 1, 0, cz - 1, cx + 1, 0, cz + 1, noirProfond);
            ctx.fill(cx - 1, 1, cz - 1, cx + 1, 1, cz + 1, marge);
            // set keeps a fluid-bearing state only at y 1..4 and at least radius − 6 from the
            // axis, so if algues carries a fluid, its placement depends on the floor's radius.
            ctx.set(cx, 1, cz, algues);
            // Une lanterne sur chaque coin de la diagonale de la vasque
            int sx = Integer.signum(cx), sz = Integer.signum(cz);
            ctx.set(cx + sx, 2, cz + sz, augeMarin);
            ctx.set(cx + sx, 3, cz + sz, lampeBio);
            ctx.set(cx - sx, 2, cz - sz, augeMarin);
            ctx.set(cx - sx, 3, cz - sz, lampeBio);
        }
    }

    /**
     * Des piliers-phares le long du mur, un tous les huit blocs, parfois avec un corail au pied.
     */
    private void lighthousePillars(RoomContext ctx)
    {
        var briqueMarine = class_2246.field_10006.method_9564();
        var noirProfond = class_2246.field_10297.method_9564();
        var lampeBio = class_2246.field_10174.method_9564();
        var augeMarin = class_2246.field_10530.method_9564();
        var corail = class_2246.field_10264.method_9564();

        var rng = ctx.random();
        var anneau = ctx.wallRing(3);
        for (int i = 0; i < anneau.size(); i += 8) {
            int[] pile = anneau.get(i);
            // Jamais devant les accès
            if (pile[1] > 9 && Math.abs(pile[0]) <= 3 || pile[1] <= -5 && Math.abs(pile[0]) <= 5) {
                continue;
            }
            // The pillar is a base at y1–3, a lamp at 4, a shaft at 5–8, a lamp at 9, then two
            // capping blocks up to y11, the top row canPlace allows.
            ctx.column(pile[0], 1, 3, pile[1], briqueMarine);
            ctx.set(pile[0], 4, pile[1], lampeBio);
            ctx.column(pile[0], 5, 8, pile[1], briqueMarine);
            ctx.set(pile[0], 9, pile[1], lampeBio);
            ctx.set(pile[0], 10, pile[1], noirProfond);
            ctx.set(pile[0], 11, pile[1], augeMarin);
            if (rng.nextBoolean()) {
                ctx.set(pile[0] - Integer.signum(pile[0]), 1, pile[1], corail);
            }
        }
    }

    /** Le plafond : un anneau sombre semé de lumières, et des lanternes suspendues. */
    private void abyssalVault(RoomContext ctx)
    {
        var noirProfond = class_2246.field_10297.method_9564();
        var ecume = class_2246.field_27114.method_9564();
        var cristal = class_2246.field_10174.method_9564();

        var rng = ctx.random();
        for (int dx = -9; dx <= 9; dx++) {
            for (int dz = -9; dz <= 9; dz++) {
                double d = ctx.dist(dx, dz);
                if (d < 4 || d > 9.5) {
                    continue;
                }
                if (dz <= -5 && Math.abs(dx) <= 5) {
                    continue;
                }
                var bloc = noirProfond;
                // nextInt(17) is drawn only when the first draw misses, so about 10/11 × 1/17 of
                // the cells become ecume.
                if (rng.nextInt(11) == 0) {
                    bloc = cristal;
                } else if (rng.nextInt(17) == 0) {
                    bloc = ecume;
                }
                ctx.set(dx, 11, dz, bloc);
            }
        }

        // There are seven hooks and none at (0, −7), which lies in the band left open over the
        // entrance.
        int[][] crochets = {{6, 4}, {-6, 4}, {6, -4}, {-6, -4}, {0, 7}, {7, 0}, {-7, 0}};
        for (int[] c : crochets) {
            ctx.column(c[0], 9, 10, c[1], class_2246.field_23985.method_9564());
            ctx.set(c[0], 8, c[1], cristal);
        }
    }
}
