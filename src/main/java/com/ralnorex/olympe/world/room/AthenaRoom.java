/*
 * Lays out a themed hall on a RoomContext by overwriting blocks in a fixed order: a random quartz
 * and lapis floor disk first, then an angle-sorted gold and lapis ring and the CHOUETTE mosaic on
 * top of it at y 0, then the wall ring, the furniture, the trees and the high vault. All
 * randomness comes from the one generator that room.random() returns, so adding, removing or
 * reordering any nextInt or nextBoolean call changes every later choice. versLeCentre turns placed
 * blocks to face the origin, and plantOlivier builds a small tree at a given point.
 */
package com.ralnorex.olympe.world.room;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2741;

/**
 * Salle d'Athéna : sol de quartz et lapis, murs de bibliothèques, la
 * chouette d'Athéna en mosaïque sur le sol, oliviers, colonnes et lustres.
 */
final class AthenaRoom implements GodRoom {

    // Chouette : L lapis, G or, Q quartz ciselé.
    private static final String[] CHOUETTE = {
            "L.....L",
            ".LLLLL.",
            "LGLLLGL",
            "LLLQLLL",
            ".LLLLL.",
            ".LLLLL.",
            "..LLL..",
    };

    /**
     * Later steps overwrite earlier ones at the same position, so the floor must come before the
     * ring and the mosaic, which replace some of its blocks.
     */
    @Override
    public void decorate(RoomContext room) {
        var quartz = class_2246.field_9978.method_9564();
        var quartzCisele = class_2246.field_10044.method_9564();
        var lapis = class_2246.field_10441.method_9564();
        var or = class_2246.field_10205.method_9564();
        var bibliotheque = class_2246.field_10504.method_9564();
        var dalle = room.slab(class_2246.field_10500, false);
        var planches = class_2246.field_10075.method_9564();
        var froglight = class_2246.field_37572.method_9564();
        var lanterne = class_2246.field_16541.method_9564();
        var lanterneSuspendue = class_2246.field_16541.method_9564().method_11657(class_2741.field_16561, true);
        var chaine = class_2246.field_23985.method_9564();
        var boisSombre = room.pillar(class_2246.field_10010, class_2350.class_2351.field_11052);
        var colonne = room.pillar(class_2246.field_10437, class_2350.class_2351.field_11052);
        var bougies = class_2246.field_27111.method_9564().method_11657(class_2741.field_27220, 3)
                .method_11657(class_2741.field_12548, true);

        Random rng = room.random();
        final int inner = room.innerRadius();

        // Sol de dalles de quartz, rehaussé de lapis.
        for (int dx = -inner; dx <= inner; dx++) {
            for (int dz = -inner; dz <= inner; dz++) {
                // Keeps only cells within innerRadius + 0.5 of the centre, which makes the floor a
                // disk rather than a square.
                if (room.dist(dx, dz) > inner + 0.5) continue;
                room.set(dx, 0, dz, rng.nextInt(26) == 0 ? lapis : quartz);
            }
        }

        // Anneau d'or et de lapis autour de la chouette.
        List<int[]> bordure = new ArrayList<>();
        // Collects the cells between radius 7.8 and 8.8 around (0, 4), the mosaic's centre row;
        // for example (8, 4) and (0, 12) both lie at distance 8. The dz range of -5 to 13 covers 4
        // ± 8.8.
        for (int dx = -9; dx <= 9; dx++)
            for (int dz = -5; dz <= 13; dz++) {
                double d = Math.hypot(dx, dz - 4);
                if (d > 7.8 && d <= 8.8) bordure.add(new int[]{dx, dz});
            }
        // Sorting by angle around (0, 4) makes i step around the circle rather than in scan order,
        // so the i % 3 pattern repeats evenly: every third cell is lapis and the rest are gold.
        bordure.sort(Comparator.comparingDouble(c -> Math.atan2(c[1] - 4, c[0])));
        for (int i = 0; i < bordure.size(); i++) {
            int[] c = bordure.get(i);
            room.set(c[0], 0, c[1], i % 3 == 0 ? lapis : or);
        }

        // La chouette d'Athéna, en mosaïque au sol.
        for (int z = 0; z < CHOUETTE.length; z++) {
            // Each row of CHOUETTE is read as seven columns; x - 3 centres the picture on x = 0,
            // and row z is drawn at z + 4, so it spans z 4 to 10. Its farthest corner, (3, 10),
            // lies at about 6.7 from (0, 4), inside the ring.
            for (int x = 0; x < 7; x++) {
                var s = switch (CHOUETTE[z].charAt(x)) {
                    case 'L' -> lapis;
                    case 'G' -> or;
                    case 'Q' -> quartzCisele;
                    // A '.' gives null, so the floor block placed earlier stays visible there.
                    default -> null;
                };
                if (s != null) room.set(x - 3, 0, z + 4, s);
            }
        }

        // Murs couverts de bibliothèques, ponctués de piliers de bois sombre.
        List<int[]> pourtour = room.wallRing(2);
        for (int i = 0; i < pourtour.size(); i++) {
            int[] c = pourtour.get(i);
            // Nothing is built on wall cells with z above 8, which leaves that side of the ring
            // open.
            if (c[1] > 8) continue;
            // Index 0 and every seventh index become a column with a light on top; checking this
            // first means that at indices such as 0 and 35, which are also multiples of 5, the
            // column replaces the planks and lantern.
            if (i % 7 == 0) {
                room.column(c[0], 1, 4, c[1], boisSombre);
                room.set(c[0], 5, c[1], froglight);
            } else {
                room.column(c[0], 1, 3, c[1], bibliotheque);
                // About one bookshelf stack in four has its middle block replaced by a block
                // facing the centre; this draws from the generator only on non-pillar cells.
                if (rng.nextInt(4) == 0) {
                    room.set(c[0], 2, c[1], class_2246.field_40276.method_9564()
                            .method_11657(class_2741.field_12481, versLeCentre(c[0], c[1])));
                }
                room.set(c[0], 4, c[1], i % 5 == 0 ? planches : dalle);
                if (i % 5 == 0) room.set(c[0], 5, c[1], lanterne);
            }
        }

        // Aux quatre diagonales : lutrin tourné vers le centre, bougies sur socle d'or.
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                room.set(7 * sx, 1, 7 * sz, class_2246.field_16330.method_9564()
                        .method_11657(class_2741.field_12481, versLeCentre(7 * sx, 7 * sz)));
                room.set(8 * sx, 1, 8 * sz, or);
                room.set(8 * sx, 2, 8 * sz, bougies);
            }
        }

        // Oliviers de part et d'autre de la chouette.
        for (int s = -1; s <= 1; s += 2) plantOlivier(room, rng, 9 * s, 5);

        // Deux colonnes de quartz coiffées d'or et de lumière.
        for (int s = -1; s <= 1; s += 2) {
            room.column(6 * s, 1, 4, -9, colonne);
            room.set(6 * s, 5, -9, or);
            room.set(6 * s, 6, -9, froglight);
        }

        // Voûte étoilée haute : lapis, or, lanternes de mer.
        List<int[]> voute = room.wallRing(5);
        for (int i = 0; i < voute.size(); i++) {
            int[] c = voute.get(i);
            room.set(c[0], 11, c[1], i % 8 == 0 ? class_2246.field_10174.method_9564()
                    : i % 4 == 0 ? or : lapis);
        }
        int[][] lustres = {{6, 6}, {-6, 6}, {6, -6}, {-6, -6}, {7, 0}, {-7, 0}, {0, 7}};
        for (int[] l : lustres) {
            room.column(l[0], 10, 11, l[1], chaine);
            room.set(l[0], 9, l[1], or);
            room.set(l[0], 8, l[1], lanterneSuspendue);
        }
    }

    /** Direction horizontale qui pointe du point vers le centre. */
    private static class_2350 versLeCentre(int x, int z) {
        // Picks the axis with the larger offset and the direction opposite its sign. Ties go to
        // the x branch, so the diagonal points (±7, ±7) face along x.
        return Math.abs(x) >= Math.abs(z)
                ? (x > 0 ? class_2350.field_11039 : class_2350.field_11034)
                : (z > 0 ? class_2350.field_11043 : class_2350.field_11035);
    }

    /** Olivier : tronc de trois blocs, couronne de feuillage mêlé. */
    private static void plantOlivier(RoomContext room, Random rng, int x, int z) {
        // Trunk from y 1 to 3; the crown sits at y 4 just above it.
        room.column(x, 1, 3, z, room.pillar(class_2246.field_10431, class_2350.class_2351.field_11052));
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++) {
                // Each corner of the 3 × 3 crown is dropped with even odds, while the four edge
                // cells and the centre are always placed. One leaf in three uses the first leaf
                // kind.
                if (Math.abs(dx) == 1 && Math.abs(dz) == 1 && rng.nextBoolean()) continue;
                room.set(x + dx, 4, z + dz, room.leaves(rng.nextInt(3) == 0
                        ? class_2246.field_28674 : class_2246.field_28673));
            }
        room.set(x, 5, z, room.leaves(class_2246.field_28673));
    }
}
