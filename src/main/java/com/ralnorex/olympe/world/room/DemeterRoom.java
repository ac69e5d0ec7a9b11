/*
 * Builds a farm-themed hall on a RoomContext in layers: floor zones chosen by distance from the
 * centre, lights and straight rays laid over that floor, eight standing hay columns on a circle, a
 * low wall along the ring with regular gaps and pots, then a hanging canopy and a suspended ring.
 * Later placements overwrite earlier ones at the same position. Every random choice draws from
 * room.random() in program order, so reordering the steps changes the whole layout.
 */
package com.ralnorex.olympe.world.room;

import java.util.List;
import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

/**
 * Salle de Déméter : champ en damier, rayons de foin et de blé, meules
 * dressées, muret ponctué de pots et voûte de feuillage.
 */
final class DemeterRoom implements GodRoom {

    @Override
    public void decorate(RoomContext room) {
        var moss = class_2246.field_28681.method_9564();
        var ble = class_2246.field_10143.method_9564();
        var prairie = class_2246.field_10526.method_9564();
        var foin = class_2246.field_10359.method_9564();
        var foinDresse = room.pillar(class_2246.field_10359, class_2350.class_2351.field_11052);
        var or = class_2246.field_10205.method_9564();
        var froglight = class_2246.field_37572.method_9564();
        var muret = class_2246.field_10059.method_9564();
        var chaine = class_2246.field_23985.method_9564();
        var lanterne = class_2246.field_16541.method_9564();
        var lanterneSuspendue = class_2246.field_16541.method_9564().method_11657(class_2741.field_16561, true);
        var chene = room.leaves(class_2246.field_10503);
        var azalee = room.leaves(class_2246.field_28674);
        var pots = new class_2680[]{
                class_2246.field_10354.method_9564(),
                class_2246.field_10151.method_9564(),
                class_2246.field_10358.method_9564(),
                class_2246.field_10074.method_9564()
        };

        Random rng = room.random();
        final int inner = room.innerRadius();

        // Damier mousse et blé au centre, anneau de prairie, mousse semée ailleurs.
        for (int dx = -inner; dx <= inner; dx++) {
            for (int dz = -inner; dz <= inner; dz++) {
                double dist = room.dist(dx, dz);
                if (dist > inner + 0.5) continue;
                class_2680 s;
                // Below 9.5 the floor is a checkerboard, chosen by the parity of dx + dz. From 9.5
                // to 10.5 it is a prairie ring, and beyond that it is random.
                if (dist < 9.5) {
                    s = ((dx + dz) & 1) == 0 ? moss : ble;
                } else if (dist <= 10.5) {
                    s = prairie;
                } else {
                    // The second draw happens only when the first is non-zero, giving ble with
                    // chance 1/9 and prairie with about (8/9)·(1/30).
                    s = rng.nextInt(9) == 0 ? ble : (rng.nextInt(30) == 0 ? prairie : moss);
                }
                room.set(dx, 0, dz, s);
            }
        }

        // Lumières aux quatre points cardinaux de l'anneau de prairie.
        room.set(10, 0, 0, froglight);
        room.set(-10, 0, 0, froglight);
        room.set(0, 0, 10, froglight);
        room.set(0, 0, -10, froglight);

        // Rayons alternant foin et blé ; aucun vers -z.
        int[][] dirs = {{1, 0}, {1, 1}, {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}, {1, -1}};
        for (int[] u : dirs) {
            boolean diag = u[0] != 0 && u[1] != 0;
            // Straight rays run t = 12 to 20, while diagonal ones run t = 9 to 14, because a
            // diagonal step covers about 1.41. For example, t = 9 lies about 12.7 from the centre.
            // Even t gets hay and odd t gets ble.
            for (int t = diag ? 9 : 12; t <= (diag ? 14 : 20); t++) {
                room.set(t * u[0], 0, t * u[1], ((t & 1) == 0) ? foin : ble);
            }
        }

        // Huit meules de foin debout, coiffées d'une lanterne.
        for (int k = 0; k < 8; k++) {
            // The angles are 22.5° plus a multiple of 45°, so the stacks sit between the rays. For
            // k = 0, radius 19.5 rounds to (18, 7).
            double a = Math.toRadians(22.5 + 45 * k);
            int gx = (int) Math.round(19.5 * Math.cos(a));
            int gz = (int) Math.round(19.5 * Math.sin(a));
            // The height is 2 or 3, and the lantern goes one above it.
            int haut = 2 + rng.nextInt(2);
            room.column(gx, 1, haut, gz, foinDresse);
            room.set(gx, haut + 1, gz, lanterne);
            // Foin éparpillé au pied.
            for (int[] p : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                // Each of the four neighbours gets loose hay with chance 2/3.
                if (rng.nextInt(3) > 0) room.set(gx + p[0], 1, gz + p[1], foin);
            }
        }

        // Muret bas, ponctué de pots sur mousse.
        List<int[]> enclos = room.wallRing(3);
        for (int i = 0; i < enclos.size(); i++) {
            // Skips indices 0 to 2 of every 33, leaving a three-block gap. The pot slots at i % 11
            // == 5, which fall at i % 33 of 5, 16 or 27, never land in a gap.
            if (i % 33 < 3) continue; // ouvertures régulières dans le muret
            int[] c = enclos.get(i);
            if (i % 11 == 5) {
                room.set(c[0], 1, c[1], moss);
                // (i / 11) % 4 cycles through the pots: i = 5 gives pots[0], 16 gives pots[1], 27
                // gives pots[2] and 38 gives pots[3].
                room.set(c[0], 2, c[1], pots[(i / 11) % pots.length]);
            } else {
                room.set(c[0], 1, c[1], muret);
            }
        }

        // Voûte de chênes et d'azalées, lanternes suspendues à intervalles.
        List<int[]> voute = room.wallRing(2);
        for (int i = 0; i < voute.size(); i++) {
            int[] c = voute.get(i);
            // Runs of three consecutive cells out of every twelve use azalee; the rest use chene.
            room.set(c[0], 9, c[1], (i / 3) % 4 == 0 ? azalee : chene);
            if (i % 8 == 0) {
                room.set(c[0], 8, c[1], chaine);
                room.set(c[0], 7, c[1], lanterneSuspendue);
            }
        }

        // Anneau d'or et de foin suspendu, lumières aux coins.
        for (int dx = -7; dx <= 7; dx++) {
            for (int dz = -7; dz <= 7; dz++) {
                double d2 = dx * dx + dz * dz;
                // Keeps cells with squared distance between 5.5² and 6.5², a ring of radius about
                // 6. Cells where |dx| + |dz| is a multiple of 4 are gold, for example (6, 2).
                if (d2 > 30.25 && d2 <= 42.25) {
                    room.set(dx, 11, dz, (Math.abs(dx) + Math.abs(dz)) % 4 == 0 ? or : foinDresse);
                }
            }
        }
        int[][] crochets = {{6, 0}, {-6, 0}, {0, 6}, {0, -6}};
        for (int[] c : crochets) {
            room.column(c[0], 9, 10, c[1], chaine);
            room.set(c[0], 8, c[1], lanterneSuspendue);
        }
        // The four points (±4, ±4) have d2 = 32 and lie on the ring just built, so these lights
        // replace its gold blocks there.
        room.set(4, 11, 4, froglight);
        room.set(-4, 11, 4, froglight);
        room.set(4, 11, -4, froglight);
        room.set(-4, 11, -4, froglight);
    }
}
