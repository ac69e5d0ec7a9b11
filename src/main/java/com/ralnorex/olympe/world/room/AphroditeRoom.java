package com.ralnorex.olympe.world.room;

import java.util.List;
import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

/** Aphrodite's room: a petal-patterned floor, cherry groves, corner pools, rose windows
 *  and an amethyst crown along the wall. */
final class AphroditeRoom implements GodRoom {

    @Override
    public void decorate(RoomContext room) {
        class_2680 calcite = class_2246.field_27114.method_9564();
        class_2680 quartz = class_2246.field_10153.method_9564();
        class_2680 smoothQuartz = class_2246.field_9978.method_9564();
        class_2680 chiseled = class_2246.field_10044.method_9564();
        class_2680 pinkGlazed = class_2246.field_10567.method_9564();
        class_2680 amethyst = class_2246.field_27159.method_9564();
        class_2680 gold = class_2246.field_10205.method_9564();
        class_2680 pinkGlass = class_2246.field_10317.method_9564();
        class_2680 water = class_2246.field_10382.method_9564();
        class_2680 froglight = class_2246.field_37574.method_9564();
        class_2680 chain = class_2246.field_23985.method_9564();
        class_2680 lanternHanging =
                class_2246.field_16541.method_9564().method_11657(class_2741.field_16561, true);
        class_2680 cherryLog = room.pillar(class_2246.field_42732, class_2350.class_2351.field_11052);
        class_2680 quartzPillar = room.pillar(class_2246.field_10437, class_2350.class_2351.field_11052);
        class_2680 cherryLeaves = room.leaves(class_2246.field_42731);
        class_2680 pinkCandles = class_2246.field_27106.method_9564()
                .method_11657(class_2741.field_27220, 3)
                .method_11657(class_2741.field_12548, true);
        // Every random choice draws from this one Random, and some draws happen only in certain
        // branches. Reordering or adding a draw shifts every later pattern.
        Random rng = room.random();
        int inner = room.innerRadius();

        // Sol : améthyste au centre, pétales roses, marge d'or, calcite au-delà.
        for (int dx = -inner; dx <= inner; dx++) {
            for (int dz = -inner; dz <= inner; dz++) {
                double d = room.dist(dx, dz);
                if (d > inner + 0.5) continue;
                double theta = Math.atan2(dz, dx); // -pi .. pi
                class_2680 floor;
                if (d <= 4.5) {
                    floor = amethyst; // the amethyst heart
                } else if (d <= 12.5) {
                    // cos(6θ) gives six petals. The 0.15 threshold makes each petal a little
                    // narrower than the quartz gap between petals.
                    floor = Math.cos(6.0 * theta) > 0.15 ? pinkGlazed : quartz; // petals
                } else if (d <= 13.5) {
                    floor = rng.nextInt(9) == 0 ? gold : amethyst; // gold-flecked ring
                } else if (rng.nextInt(12) == 0) {
                    floor = quartz;
                } else if (rng.nextInt(20) == 0) {
                    // This is reached only after the 1-in-12 quartz draw fails, so about 4.6% of
                    // the outer floor turns pink.
                    floor = pinkGlazed;
                } else {
                    floor = calcite;
                }
                room.set(dx, 0, dz, floor);
            }
        }

        // Touffes semées sur la marge extérieure du sol.
        for (int i = 0; i < 70; i++) {
            // There are 70 random tries. Cells nearer than 17.5, or refused by canPlace, are
            // skipped, so fewer tufts may appear. Each tuft gets a property value from 1 to 4.
            int dx = rng.nextInt(2 * inner + 1) - inner;
            int dz = rng.nextInt(2 * inner + 1) - inner;
            if (room.dist(dx, dz) >= 17.5 && room.canPlace(dx, 1, dz)) {
                room.set(dx, 1, dz, class_2246.field_42750.method_9564()
                        .method_11657(class_2741.field_42835, 1 + rng.nextInt(4)));
            }
        }

        // Deux colonnes de quartz au nord, coiffées d'améthyste.
        for (int side = -1; side <= 1; side += 2) {
            room.column(side * 6, 1, 7, -18, quartzPillar);
            room.set(side * 6, 8, -18, amethyst);
            room.set(side * 6, 9, -18, class_2246.field_27162.method_9564());
            // The froglight sits one block toward the centre, at z = -17, on the column's inner
            // face.
            room.set(side * 6, 6, -17, froglight);
        }

        // Gold-framed rose windows on the east and west walls, with candles on plinths.
        for (int side = -1; side <= 1; side += 2) {
            room.fill(side * 21, 1, -2, side * 21, 5, 2, gold);
            // The glass goes in after the gold, replacing the 3x3 middle and leaving a one-block
            // gold frame.
            room.fill(side * 21, 2, -1, side * 21, 4, 1, pinkGlass);
            for (int dz = -4; dz <= 4; dz += 8) {
                room.set(side * 20, 1, dz, chiseled);
                room.set(side * 20, 2, dz, pinkCandles);
            }
        }

        // Eight cherry groves stepping around the petals.
        int[][] groves = {
            {17, 7}, {7, 17}, {-7, 17}, {-17, 7}, {-17, -7}, {-7, -17}, {7, -17}, {17, -7}
        };
        for (int[] g : groves) {
            room.column(g[0], 1, 5, g[1], cherryLog);
            // The leaves fill y 6 to 7, including the trunk's top cell. The froglight set next
            // replaces the centre leaf at y 6. Trunks placed here also cover any tuft already at y
            // 1.
            room.fill(g[0] - 1, 6, g[1] - 1, g[0] + 1, 7, g[1] + 1, cherryLeaves);
            room.set(g[0], 8, g[1], cherryLeaves); // small dome leaves
            room.set(g[0], 6, g[1], froglight);    // little lamps at the heart of each tree
        }

        // Four small pools on the diagonals.
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                int cx = sx * 14;
                int cz = sz * 14;
                room.fill(cx - 1, 1, cz - 1, cx + 1, 1, cz + 1, smoothQuartz);
                // The water sits at y 1 inside a smooth-quartz rim of the same height.
                room.set(cx, 1, cz, water);
                // (cx - sx, cz - sz) is the corner toward the room centre, and (cx + sx, cz + sz)
                // is the outer corner.
                room.set(cx - sx, 2, cz - sz, class_2246.field_10061.method_9564());
                room.set(cx + sx, 2, cz + sz, class_2246.field_10151.method_9564());
                room.set(cx + sx, 2, cz - sz, class_2246.field_27163.method_9564());
            }
        }

        // Lantern plinths every seventh step along the wall ring.
        List<int[]> plinths = room.wallRing(2);
        for (int j = 0; j < plinths.size(); j += 7) {
            int[] c = plinths.get(j);
            if (c[1] > 18 && Math.abs(c[0]) < 6) {
                continue; // keep the wall near the +z axis clear
            }
            room.set(c[0], 1, c[1], chiseled);
            room.set(c[0], 2, c[1], class_2246.field_16541.method_9564());
        }

        // Frise à y = 10 le long de l'anneau, avec chaînes au-dessus et lanternes suspendues.
        List<int[]> crown = room.wallRing(17);
        for (int j = 0; j < crown.size(); j++) {
            int[] c = crown.get(j);
            if (j % 8 == 0) {
                room.set(c[0], 10, c[1], froglight);
            } else if (j % 8 == 4) {
                room.set(c[0], 10, c[1], gold);
            } else {
                room.set(c[0], 10, c[1], amethyst);
            }
            if (j % 3 == 0) {
                room.set(c[0], 11, c[1], chain);
            } else if (j % 3 == 1) {
                room.set(c[0], 11, c[1], class_2246.field_27164.method_9564());
            }
            // j % 6 == 2 implies j % 3 == 2, so lanterns hang only at ring positions that get
            // nothing at y 11.
            if (j % 6 == 2) {
                room.set(c[0], 9, c[1], lanternHanging);
            }
        }

        // Guirlande de feuilles de cerisier le long de l'anneau, ponctuée de lanternes suspendues.
        List<int[]> garland = room.wallRing(4);
        for (int j = 0; j < garland.size(); j++) {
            int[] c = garland.get(j);
            // j % 9 == 0 is tested first, so positions such as 18 and 36 get a chain and lantern
            // rather than leaves.
            if (j % 9 == 0) {
                room.set(c[0], 10, c[1], chain);
                room.set(c[0], 9, c[1], lanternHanging);
            } else if (j % 2 == 0) {
                room.set(c[0], 10, c[1], cherryLeaves);
            }
        }
    }
}
