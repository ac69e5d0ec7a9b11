package com.ralnorex.olympe.world.room;

import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2741;

/**
 * Later steps overwrite earlier ones at the same cell, and all random draws come from one stream
 * in a fixed order. Reordering steps or draws changes the whole layout of a floor.
 */
final class HestiaRoom implements GodRoom
{
    @Override
    public void decorate(RoomContext ctx)
    {
        var terreCuite = class_2246.field_10415.method_9564();
        var ocre = class_2246.field_10184.method_9564();
        var rouge = class_2246.field_10328.method_9564();
        var calcite = class_2246.field_27114.method_9564();
        var granite = class_2246.field_10289.method_9564();
        var murBrique = class_2246.field_10269.method_9564();
        var marbreBleu = class_2246.field_27138.method_9564();
        var orCellule = class_2246.field_27133.method_9564();
        var froglight = class_2246.field_37572.method_9564();
        var chaine = class_2246.field_23985.method_9564();
        var lanterne = class_2246.field_16541.method_9564();
        var lanterneSuspendue = class_2246.field_16541.method_9564()
            .method_11657(class_2741.field_16561, true);

        var rng = ctx.random();
        var rayon = ctx.innerRadius();

        // Le sol : terre cuite, semée de granite et, plus rarement, de rouge
        for (int dx = -rayon; dx <= rayon; dx++) {
            for (int dz = -rayon; dz <= rayon; dz++) {
                if (ctx.dist(dx, dz) > rayon + 0.5) {
                    continue;
                }
                // Both draws happen for every cell, so each cell uses exactly two values. Rouge
                // overrides granite, so rouge comes out 1 in 26 and granite 25 in 234.
                var bloc = rng.nextInt(9) == 0 ? granite : terreCuite;
                if (rng.nextInt(26) == 0) {
                    bloc = rouge;
                }
                ctx.set(dx, 0, dz, bloc);
            }
        }

        // Le foyer : disques concentriques au centre de la salle
        for (int dx = -9; dx <= 9; dx++) {
            for (int dz = -9; dz <= 9; dz++) {
                double d = ctx.dist(dx, dz);
                if (d <= 6.5) {
                    ctx.set(dx, 0, dz, ocre);
                } else if (d <= 7.5) {
                    ctx.set(dx, 0, dz, rouge);
                } else if (d <= 8.5) {
                    ctx.set(dx, 0, dz, calcite);
                }
            }
        }
        // Douze rayons autour du foyer, pointe en calcite ; le rayon 9 est plus court
        for (int k = 0; k < 12; k++) {
            // Steps of 30 degrees. k = 9 gives 3π/2, along -z, the side where canPlace keeps the
            // entrance corridor. The cosine there rounds to 0, so that ray stays on dx = 0.
            // Worked: k = 1, r = 10 gives (9, 5).
            double ang = k * Math.PI / 6;
            var flamme = (k % 2 == 0) ? rouge : ocre;
            int rFin = k == 9 ? 13 : 16;
            int rPointe = k == 9 ? 14 : 17;
            for (int r = 10; r <= rFin; r++) {
                ctx.set((int) Math.round(Math.cos(ang) * r), 0,
                    (int) Math.round(Math.sin(ang) * r), flamme);
            }
            ctx.set((int) Math.round(Math.cos(ang) * rPointe), 0,
                (int) Math.round(Math.sin(ang) * rPointe), calcite);
        }

        // Les quatre âtres, un par coin
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                atre(ctx, sx, sz);
            }
        }

        // La couronne de marches, adossées au mur
        for (int[] c : ctx.wallRing(3)) {
            // The first test keeps the corners, where both coordinates pass 9, free for the
            // hearths at 13 to 15. The second test leaves the +z wall with |dx| below 10 without
            // steps.
            if (Math.abs(c[0]) > 9 && Math.abs(c[1]) > 9 || c[1] > 8 && Math.abs(c[0]) < 10) {
                continue;
            }
            // The stair faces along the dominant axis, with that coordinate's sign. Ties (|dx| ==
            // |dz|) use the z axis.
            var dos = Math.abs(c[0]) > Math.abs(c[1])
                ? (c[0] > 0 ? class_2350.field_11034 : class_2350.field_11039)
                : (c[1] > 0 ? class_2350.field_11035 : class_2350.field_11043);
            ctx.set(c[0], 1, c[1], ctx.stair(class_2246.field_10569, dos, false));
        }

        // Les seuils des corridors est et ouest
        for (int side = -1; side <= 1; side += 2) {
            ctx.fill(side * 19, 1, -2, side * 20, 1, 2, marbreBleu);
            for (int dz = -2; dz <= 2; dz++) {
                // Java's % keeps the sign, so -1 % 2 is -1. Testing against 0 still picks dz = -2,
                // 0, 2 for the first block and ±1 for the second.
                ctx.set(side * 20, 2, dz, dz % 2 == 0
                    ? class_2246.field_42752.method_9564()
                    : class_2246.field_27101.method_9564()
                        .method_11657(class_2741.field_12548, true));
            }
            ctx.set(side * 18, 1, 0, class_2246.field_10593.method_9564());
        }

        // Les torchères, une tous les huit blocs, hors des coins
        var torcheres = ctx.wallRing(2);
        // The stride counts list positions in angle order, so the number of torchères grows with
        // the ring's size.
        for (int j = 0; j < torcheres.size(); j += 8) {
            int[] c = torcheres.get(j);
            if (Math.abs(c[0]) > 9 && Math.abs(c[1]) > 9) {
                continue;
            }
            ctx.column(c[0], 1, 2, c[1], murBrique);
            ctx.set(c[0], 3, c[1], lanterne);
        }

        // Un anneau de plafond au-dessus du foyer, lumineux sur les axes
        for (int dx = -7; dx <= 7; dx++) {
            for (int dz = -7; dz <= 7; dz++) {
                double d = ctx.dist(dx, dz);
                // Keeps 5.5 < d ≤ 6.5. On the axes only |6| qualifies, so froglight lands on
                // exactly (±6, 0) and (0, ±6).
                if (d <= 5.5 || d > 6.5) {
                    continue;
                }
                ctx.set(dx, 8, dz, dx == 0 || dz == 0 ? froglight : marbreBleu);
            }
        }

        // Lanternes suspendues à des chaînes autour du foyer
        int[][] suspentes =
            {{6, 0}, {-6, 0}, {0, 6}, {0, -6}, {4, 4}, {-4, 4}, {4, -4}, {-4, -4}};
        for (int[] s : suspentes) {
            // Chains stop at y 9, leaving y 8 for the ceiling ring and y 7 for the lantern.
            ctx.column(s[0], 9, 11, s[1], chaine);
            ctx.set(s[0], 7, s[1], lanterneSuspendue);
        }
        // Set after the chains, so these replace the lowest chain block on the four axis hangers.
        // The diagonal hangers keep theirs.
        ctx.set(6, 9, 0, orCellule);
        ctx.set(-6, 9, 0, orCellule);
        ctx.set(0, 9, 6, orCellule);
        ctx.set(0, 9, -6, orCellule);

        // Çà et là, le long du mur, un bloc au hasard
        for (int[] c : ctx.wallRing(5)) {
            // One draw per ring cell, plus nextBoolean only for chosen cells, so about one cell in
            // five gets a block.
            if (rng.nextInt(5) != 0) {
                continue;
            }
            ctx.set(c[0], 1, c[1], rng.nextBoolean()
                ? class_2246.field_9977.method_9564()
                : class_2246.field_10536.method_9564());
        }
    }

    /**
     * sx and sz are each -1 or 1 and scale the offsets 13 to 15. Because fill accepts corners in
     * either order, the same code mirrors into all four corners.
     */
    private void atre(RoomContext ctx, int sx, int sz)
    {
        var brique = class_2246.field_10104.method_9564();
        var bougie = class_2246.field_27140.method_9564().method_11657(class_2741.field_12548, true);
        // Le socle de l'âtre
        ctx.fill(13 * sx, 0, 13 * sz, 15 * sx, 0, 15 * sz, class_2246.field_10289.method_9564());
        // Le fond et les joues de brique
        ctx.fill(13 * sx, 1, 15 * sz, 15 * sx, 4, 15 * sz, brique);
        // The cheeks stop at y 3, one below the back row, so the slab at y 4 sits between them.
        ctx.column(13 * sx, 1, 3, 14 * sz, brique);
        ctx.column(15 * sx, 1, 3, 14 * sz, brique);
        // La dalle du dessus, et le foyer en dessous
        ctx.set(14 * sx, 4, 14 * sz, ctx.slab(class_2246.field_10191, false));
        ctx.set(14 * sx, 1, 14 * sz, class_2246.field_17350.method_9564());
        // Deux bougies sur le fond
        ctx.set(13 * sx, 5, 15 * sz, bougie);
        ctx.set(15 * sx, 5, 15 * sz, bougie);
        ctx.set(14 * sx, 5, 15 * sz, class_2246.field_42752.method_9564());
    }
}
