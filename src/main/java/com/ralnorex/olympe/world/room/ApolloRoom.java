package com.ralnorex.olympe.world.room;

import java.util.List;
import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

/**
 * <b>Apollon — le temple du soleil.</b> Disque d'or au sol entouré de dalles de quartz,
 * douze rayons au sol, un soleil au plafond, une colonnade et deux estrades des Muses.
 */
final class ApolloRoom implements GodRoom {

    @Override
    public void decorate(RoomContext room) {
        class_2680 quartz = class_2246.field_9978.method_9564();
        class_2680 cisele = class_2246.field_10044.method_9564();
        class_2680 or = class_2246.field_10205.method_9564();
        class_2680 ocre = class_2246.field_10143.method_9564();
        class_2680 brule = class_2246.field_10184.method_9564();   // pointes des rayons impairs
        class_2680 email = class_2246.field_10096.method_9564();
        class_2680 froglight = class_2246.field_37572.method_9564();
        class_2680 glowstone = class_2246.field_10171.method_9564();
        // rayons orientés vers le haut et vers le bas
        class_2680 rayonHaut = class_2246.field_10455.method_9564()
                .method_11657(class_2741.field_12525, class_2350.field_11036);
        class_2680 rayonBas = class_2246.field_10455.method_9564()
                .method_11657(class_2741.field_12525, class_2350.field_11033);
        class_2680 bougies = class_2246.field_27104.method_9564()
                .method_11657(class_2741.field_27220, 3)
                .method_11657(class_2741.field_12548, true);
        class_2680 fut = room.pillar(class_2246.field_10437, class_2350.class_2351.field_11052);
        Random rng = room.random();
        int inner = room.innerRadius();

        // Le disque de l'autel : or au milieu, ceinture d'ocre, dalles de quartz.
        for (int dx = -inner; dx <= inner; dx++) {
            for (int dz = -inner; dz <= inner; dz++) {
                double d = room.dist(dx, dz);
                if (d > inner + 0.5) continue;
                class_2680 floor;
                // Gold below 6.5 and an ocre ring to 7.5. The rays start at 8, just outside. The
                // glowstones at (±4, ±4), d ≈ 5.7, are set afterwards over the gold.
                if (d < 6.5) {
                    floor = or;
                } else if (d < 7.5) {
                    floor = ocre;
                } else if (rng.nextInt(22) == 0) {
                    floor = ocre;   // quelques veines d'ocre dans le quartz
                } else if (rng.nextInt(28) == 0) {
                    // This is reached only when the 1-in-22 ocre draw fails, so about 3.4% of the
                    // outer slabs.
                    floor = email;
                } else {
                    floor = quartz;
                }
                room.set(dx, 0, dz, floor);
            }
        }
        // Quatre pierres lumineuses aux diagonales.
        for (int sx = -1; sx <= 1; sx += 2)
            for (int sz = -1; sz <= 1; sz += 2)
                room.set(4 * sx, 0, 4 * sz, glowstone);

        // Douze rayons au sol à partir du rayon 8 ; celui du nord (k = 9) est raccourci,
        // et les autres sont écartés de l'ouverture nord.
        for (int k = 0; k < 12; k++) {
            double a = Math.PI / 6 * k;
            boolean pleinNord = (k == 9);
            // Even rays reach 16 and odd rays 12. The north ray, k = 9 at 270°, stops at 9.
            int len = pleinNord ? 9 : (k % 2 == 0 ? 16 : 12);
            for (int t = 8; t <= len; t++) {
                int x = (int) Math.round(Math.cos(a) * t);
                int z = (int) Math.round(Math.sin(a) * t);
                // Example: k = 8, t = 11 rounds to (-5, -10) and is moved to (-6, -10). An x of 0
                // goes to +6.
                if (z <= -10 && Math.abs(x) <= 5) x = (x < 0 ? -6 : 6);   // écarte le rayon de l'ouverture nord
                class_2680 s;
                // Tips use brule on odd rays, and glowstone on even rays and the short north ray.
                // The body is gold up to t = 10 and ocre after.
                if (t == len) s = (k % 2 != 0 && !pleinNord) ? brule : glowstone;   // les pointes
                else s = (t <= 10 ? or : ocre);
                room.set(x, 0, z, s);
            }
        }
        // Le soleil au plafond (y = 11), décalé de SOLEIL_DZ vers le sud : coeur de froglight
        // cerclé d'or.
        final int SOLEIL_DZ = 3;
        for (int dx = -8; dx <= 8; dx++) {
            // The bounds -8..8 and -5..11 (3 ± 8) just enclose the 7.5 circle around the shifted
            // centre.
            for (int dz = -5; dz <= 11; dz++) {
                double d = room.dist(dx, dz - SOLEIL_DZ);
                if (d < 6.5) room.set(dx, 11, dz, froglight);   // coeur
                else if (d < 7.5) room.set(dx, 11, dz, or);
            }
        }
        for (int k = 0; k < 8; k++) {                       // huit rayons autour du soleil
            double a = Math.PI / 4 * k;
            // Sun rays start at 8, just past the 7.5 gold rim. They end in gold at 12, with
            // rayonBas hung below it at y 10.
            for (int t = 8; t <= 12; t++) {
                int x = (int) Math.round(Math.cos(a) * t);
                int z = (int) Math.round(Math.sin(a) * t) + SOLEIL_DZ;
                room.set(x, 11, z, t == 12 ? or : froglight);
                if (t == 12) room.set(x, 10, z, rayonBas);
            }
        }
        // Colonnade : huit colonnes de quartz le long de l'anneau 3, coiffées d'or et d'un rayon.
        List<int[]> ringColonnes = room.wallRing(3);
        int n = ringColonnes.size();
        for (int k = 0; k < 8; k++) {
            // Integer arithmetic spreads eight columns evenly, shifted by half a step. With n = 96
            // the indices are 6, 18, ..., 90. An empty ring makes % n throw ArithmeticException.
            int[] c = ringColonnes.get((k * n / 8 + n / 16) % n);
            room.set(c[0], 1, c[1], cisele);                       // base
            room.column(c[0], 2, 4, c[1], fut);                    // fût
            room.set(c[0], 5, c[1], or);                           // tailloir d'or
            room.set(c[0], 6, c[1], rayonHaut);                    // rayon au sommet
        }
        // Bougies sur socles, une position sur neuf de l'anneau 2.
        List<int[]> ringBougies = room.wallRing(2);
        // Every ninth ring position, starting from index 0.
        for (int j = 0; j < ringBougies.size(); j += 9) {
            int[] c = ringBougies.get(j);
            room.set(c[0], 1, c[1], cisele);
            room.set(c[0], 2, c[1], bougies);
        }
        estradeDesMuses(room, 1);
        estradeDesMuses(room, -1);
    }

    /**
     * Une estrade des Muses : banc de quartz ciselé à trois dossiers, mur d'or surmonté d'un
     * rayon, bougies aux coins. {@code side} choisit le côté est (1) ou ouest (-1).
     */
    private void estradeDesMuses(RoomContext room, int side) {
        class_2680 cisele = class_2246.field_10044.method_9564();
        class_2680 or = class_2246.field_10205.method_9564();
        class_2680 bougies = class_2246.field_27104.method_9564()
                .method_11657(class_2741.field_27220, 3)
                .method_11657(class_2741.field_12548, true);
        class_2680 rayonHaut = class_2246.field_10455.method_9564()
                .method_11657(class_2741.field_12525, class_2350.field_11036);
        // banc : dalle + trois dossiers
        room.fill(side * 13, 1, -1, side * 14, 1, 1, cisele);
        // The seat slab spans x 13 to 14 (mirrored by side) and z -1 to 1. The three backs stand
        // on its outer row at 14, and the gold wall is behind them at 15.
        room.set(side * 14, 2, -1, class_2246.field_10179.method_9564());
        room.set(side * 14, 2, 0, class_2246.field_10223.method_9564());
        room.set(side * 14, 2, 1, class_2246.field_10179.method_9564());
        // mur d'or derrière les dossiers, rayon au sommet
        room.fill(side * 15, 1, -1, side * 15, 4, 1, or);
        room.set(side * 15, 5, 0, rayonHaut);
        // bougies aux coins de l'estrade
        room.set(side * 13, 2, -1, bougies);
        // The candles stand on the seat's inner row, at the two corners z = ±1.
        room.set(side * 13, 2, 1, bougies);
    }
}
