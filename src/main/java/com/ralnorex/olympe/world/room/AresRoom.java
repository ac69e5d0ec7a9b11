package com.ralnorex.olympe.world.room;

import java.util.List;
import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

/**
 * Salle d'Arès : sol d'arène dallé, croix rouge à âme de fer, pilastres
 * surmontés de têtes ou de torches d'âme, braseros de lave, bannières et
 * lanternes suspendues.
 */
final class AresRoom implements GodRoom {

    @Override
    public void decorate(RoomContext room) {
        var polished = class_2246.field_23873.method_9564();
        var crackedBricks = class_2246.field_23875.method_9564();
        var chiselee = class_2246.field_23876.method_9564();
        var murPierre = class_2246.field_23865.method_9564();
        var nylium = class_2246.field_9986.method_9564();
        var corbeau = class_2246.field_10058.method_9564();
        var fer = class_2246.field_10085.method_9564();
        var barreaux = class_2246.field_10576.method_9564();
        var chaineFer = class_2246.field_23985.method_9564();
        var torcheAme = class_2246.field_22092.method_9564();
        var tapisRouge = class_2246.field_10536.method_9564();
        var lave = class_2246.field_10164.method_9564();
        var lanterneSuspendue = class_2246.field_16541.method_9564().method_11657(class_2741.field_16561, true);

        Random rng = room.random();
        final int inner = room.innerRadius();

        // Sol d'arène dallé, anneau alterné au rayon 9.
        for (int dx = -inner; dx <= inner; dx++) {
            for (int dz = -inner; dz <= inner; dz++) {
                double dist = room.dist(dx, dz);
                // Keeps a disc: tiles of the square farther than inner + 0.5 from the centre stay
                // untouched.
                if (dist > inner + 0.5) continue;
                // Both draws happen for every tile, ring tiles included, so any change to the
                // floor's extent shifts every later random pick.
                var s = rng.nextInt(7) == 0 ? crackedBricks : polished;
                if (rng.nextInt(30) == 0) s = nylium;
                if (dist > 8.5 && dist <= 9.5) {
                    // floorMod keeps the pattern regular on negative sums. (-9, 0) gives 3, not
                    // -1, so it gets nylium, while (-9, 1) gives 0 and gets fer.
                    s = Math.floorMod(dx + dz, 4) == 0 ? fer : nylium;
                }
                room.set(dx, 0, dz, s);
            }
        }

        // Croix centrale : bandes rouges à âme de fer, bouts ciselés.
        room.fill(-1, 0, -16, 1, 0, 16, corbeau);
        // The iron core runs after the three-wide band so that it is the last value written on the
        // middle line.
        room.fill(0, 0, -16, 0, 0, 16, fer);
        room.fill(-16, 0, -1, 16, 0, 1, corbeau);
        room.fill(-16, 0, 0, 16, 0, 0, fer);
        room.set(0, 0, 16, chiselee);
        room.set(16, 0, 0, chiselee);
        room.set(-16, 0, 0, chiselee);

        // Tapis au pied du mur.
        for (int[] c : room.wallRing(6)) room.set(c[0], 1, c[1], tapisRouge);

        // Un repère sur sept : pilastre de pierre surmonté d'une tête, ou colonne de fer à torche d'âme.
        List<int[]> pilastres = room.wallRing(3);
        int i = 0;
        // i counts every seventh entry, skipped ones included, so the head/torch alternation
        // follows ring position rather than the number actually placed.
        for (int j = 0; j < pilastres.size(); j += 7) {
            int[] c = pilastres.get(j);
            // Leaves the stretch near the +z axis free: z above 12 and |x| at most 4.
            boolean devantCorridor = c[1] > 12 && Math.abs(c[0]) <= 4;
            if (!devantCorridor) {
                if (i % 2 == 0) {
                    room.column(c[0], 1, 2, c[1], murPierre);
                    // Random rotation from 0 to 15, the same property that bannerAt sets.
                    room.set(c[0], 3, c[1], class_2246.field_10481.method_9564()
                            .method_11657(class_2741.field_12532, rng.nextInt(16)));
                } else {
                    room.set(c[0], 1, c[1], chiselee);
                    room.set(c[0], 2, c[1], barreaux);
                    room.set(c[0], 3, c[1], fer);
                    room.set(c[0], 4, c[1], torcheAme);
                }
            }
            i++;
        }

        // Socles de fer aux quatre diagonales.
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                room.set(sx * 9, 1, sz * 9, fer);
                room.set(sx * 9, 2, sz * 9, class_2246.field_17350.method_9564());
            }
        }

        // Braseros : lave entourée de dalles, sous des barreaux.
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                // bx is ±15 and bz is ±6, giving four braziers mirrored on both axes.
                int bx = sx * 15, bz = sz * 6;
                room.set(bx, 0, bz, class_2246.field_10092.method_9564());
                room.set(bx - 1, 1, bz, polished);
                room.set(bx + 1, 1, bz, polished);
                room.set(bx, 1, bz - 1, polished);
                room.set(bx, 1, bz + 1, polished);
                room.set(bx, 1, bz, lave);
                room.set(bx, 2, bz, barreaux);
            }
        }

        // Bannières dressées sur socles de fer, côtés est, ouest et sud.
        for (int off = -4; off <= 4; off += 8) {
            room.set(17, 1, off, fer); room.set(17, 2, off, bannerAt(4));
            room.set(-17, 1, off, fer); room.set(-17, 2, off, bannerAt(12));
            room.set(off, 1, 17, fer); room.set(off, 2, 17, bannerAt(8));
        }

        // Bannières de part et d'autre des axes nord et sud.
        for (int sx = -1; sx <= 1; sx += 2) {
            room.set(sx * 7, 1, -14, fer); room.set(sx * 7, 2, -14, bannerAt(0));
            room.set(sx * 7, 1, 14, fer); room.set(sx * 7, 2, 14, bannerAt(8));
        }

        // Anneau de barreaux en hauteur, au-dessus de l'arène.
        for (int dx = -7; dx <= 7; dx++) {
            for (int dz = -7; dz <= 7; dz++) {
                double d2 = (dx * dx + dz * dz);
                // 30.25 and 42.25 are 5.5² and 6.5², so the bars fill radii above 5.5 up to 6.5.
                // The ±7 loop bounds are enough to cover that.
                if (d2 > 30.25 && d2 <= 42.25) {
                    room.set(dx, 9, dz, barreaux);
                }
            }
        }

        // Lanternes suspendues à des chaînes.
        int[][] ancres = {{6, 0}, {-6, 0}, {0, 6}, {0, -6}};
        for (int[] a : ancres) {
            room.column(a[0], 10, 11, a[1], chaineFer);
            // The anchors (±6, 0) and (0, ±6) lie inside the bar ring (d² = 36), so y = 9, between
            // chain and lantern, holds barreaux.
            room.set(a[0], 8, a[1], lanterneSuspendue);
        }
        // (±4, ±4) gives d² = 32, so these also hang under the bar ring.
        room.set(4, 8, 4, lanterneSuspendue);
        room.set(-4, 8, 4, lanterneSuspendue);
        room.set(4, 8, -4, lanterneSuspendue);
        room.set(-4, 8, -4, lanterneSuspendue);
    }

    private static class_2680 bannerAt(int rotation) {
        return class_2246.field_10406.method_9564()
                .method_11657(class_2741.field_12532, rotation);
    }
}
