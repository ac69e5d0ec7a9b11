package com.ralnorex.olympe.world.room;

import java.util.List;
import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2741;

/**
 * Salle d'Artémis : sol de mousse et podzol, croissant de lune en quartz,
 * épicéas autour de la salle, pylônes d'andouillers et petits étangs.
 */
final class ArtemisRoom implements GodRoom {

    @Override
    public void decorate(RoomContext room) {
        var mousse = class_2246.field_28681.method_9564();
        var podzol = class_2246.field_10520.method_9564();
        var quartzMarin = class_2246.field_9978.method_9564();
        var lune = class_2246.field_10174.method_9564();
        var tapisMousse = class_2246.field_28680.method_9564();
        var fougere = class_2246.field_10112.method_9564();
        var cloture = class_2246.field_10020.method_9564();
        var lanterne = class_2246.field_16541.method_9564();
        var lanterneSuspendue = class_2246.field_16541.method_9564().method_11657(class_2741.field_16561, true);
        var eau = class_2246.field_10382.method_9564();

        Random rng = room.random();
        final int inner = room.innerRadius();

        // Sol : mousse et podzol, tapis et fougères en bordure, croissant de lune au centre.
        for (int dx = -inner; dx <= inner; dx++) {
            for (int dz = -inner; dz <= inner; dz++) {
                double dist = room.dist(dx, dz);
                if (dist > inner + 0.5) continue;
                // Crescent tiles get no carpet or fern, and they draw one rng value instead of two
                // or more.
                if (inCrescent(dx, dz)) {
                    room.set(dx, 0, dz, rng.nextInt(8) == 0 ? lune : quartzMarin);
                } else {
                    var s = rng.nextInt(5) == 0 ? podzol : mousse;
                    if (rng.nextInt(90) == 0) s = lune;
                    room.set(dx, 0, dz, s);
                    // Extras appear only from radius 12.5 outward, on about one tile in seven.
                    if (dist >= 12.5 && rng.nextInt(7) == 0) {
                        room.set(dx, 1, dz, rng.nextBoolean() ? tapisMousse : fougere);
                    }
                }
            }
        }

        // Bosquet : épicéas autour de la salle.
        List<int[]> bosquet = room.wallRing(5);
        // wallRing(5) must hold at least eight entries: with fewer, pas is 0 and i never advances.
        // When the size is not a multiple of 8, a ninth tree appears: 100 entries gives pas 12 and
        // indices 0 to 96.
        int pas = bosquet.size() / 8;
        for (int i = 0; i < bosquet.size(); i += pas) {
            int[] c = bosquet.get(i);
            // Pas d'arbre dans l'axe du couloir d'entrée.
            if (c[1] <= 10 || Math.abs(c[0]) >= 5) plantSpruce(room, rng, c[0], c[1]);
        }

        // Pylônes d'andouillers de part et d'autre, au fond de la salle.
        for (int side = -1; side <= 1; side += 2) {
            antlerPylon(room, rng, side * 7, -12);
        }

        // Pieux couronnés d'une lanterne, entre les arbres.
        int[][] pieux = {{14, -8}, {-14, -8}, {14, 8}, {-14, 8}};
        for (int[] p : pieux) {
            room.column(p[0], 1, 2, p[1], class_2246.field_10436.method_9564());
            room.set(p[0], 3, p[1], class_2246.field_22422.method_9564());
            room.set(p[0], 4, p[1], lanterne);
        }

        // Petits étangs bordés de mousse.
        for (int side = -1; side <= 1; side += 2) {
            int px = side * 13;
            room.fill(px - 1, 1, 6, px + 1, 1, 8, mousse);
            // Written after the fill, so the centre of the 3×3 moss patch (z 6 to 8) becomes
            // water.
            room.set(px, 1, 7, eau);
        }

        // Halo : anneau de quartz et de lanternes de mer, lanternes suspendues à la ronde.
        List<int[]> halo = room.wallRing(13);
        for (int i = 0; i < halo.size(); i++) {
            int[] c = halo.get(i);
            // Index 0 and every multiple of 12 get both lune overhead and a lantern below it.
            room.set(c[0], 10, c[1], (i % 4 == 0) ? lune : quartzMarin);
            if (i % 6 == 0) room.set(c[0], 9, c[1], lanterneSuspendue);
        }

        // Clôtures basses à lanternes, qui guident sans barrer.
        List<int[]> clotures = room.wallRing(2);
        for (int i = 0; i < clotures.size(); i += 7) {
            int[] c = clotures.get(i);
            if (c[1] > 10 && Math.abs(c[0]) < 5) continue;
            room.set(c[0], 1, c[1], cloture);
            room.set(c[0], 2, c[1], lanterne);
        }
    }

    /** Le croissant de nuit : lune ronde évidée par une lune ronde décalée. */
    private boolean inCrescent(int dx, int dz) {
        // Both discs have radius 9 (81 = 9²), and the cut disc sits 3 blocks closer to the centre.
        // On dx = 0 the crescent spans dz 13 to 15; dz = 12 gives cut 81, which is not above 81.
        double outer = dx * dx + (dz - 6) * (dz - 6);
        double cut = dx * dx + (dz - 3) * (dz - 3);
        return outer <= 81 && cut > 81;
    }

    /** Épicéa : tronc trapu, couronne en étages coupés aux angles. */
    private void plantSpruce(RoomContext room, Random rng, int x, int z) {
        var log = room.pillar(class_2246.field_10037, class_2350.class_2351.field_11052);
        var leaves = room.leaves(class_2246.field_9988);
        // A plus-shaped mound of five tiles at floor level.
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++)
                if (Math.abs(dx) + Math.abs(dz) <= 1) // tertre sous les racines
                    room.set(x + dx, 0, z + dz, class_2246.field_10520.method_9564());
        // haut is 4 or 5, so the tip at haut + 2 reaches y 6 or 7.
        int haut = 4 + rng.nextInt(2);
        room.column(x, 1, haut, z, log);
        // At dy == haut the centre is not skipped, so leaves are written on the trunk column
        // there.
        for (int dy = haut - 1; dy <= haut; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dz == 0 && dy == haut - 1) continue; // passage du tronc
                    // Each corner leaf is dropped with chance 1/3.
                    if (Math.abs(dx) == 1 && Math.abs(dz) == 1 && rng.nextInt(3) == 0) continue;
                    room.set(x + dx, dy, z + dz, leaves);
                }
            }
        }
        room.set(x + 1, haut + 1, z, leaves);
        room.set(x - 1, haut + 1, z, leaves);
        room.set(x, haut + 1, z + 1, leaves);
        room.set(x, haut + 1, z - 1, leaves);
        room.set(x, haut + 1, z, leaves);
        room.set(x, haut + 2, z, leaves);
    }

    /**
     * Andouillers en muret au-dessus d'un pieu, bougies allumées au pied.
     */
    private void antlerPylon(RoomContext room, Random rng, int x, int z) {
        var bois = class_2246.field_37567.method_9564();
        room.column(x, 1, 2, z, class_2246.field_10436.method_9564());
        room.set(x, 3, z, class_2246.field_37557.method_9564());
        // Merrain en T, perches latérales sur deux niveaux.
        room.column(x, 4, 5, z, bois);
        room.set(x + 1, 5, z, bois);
        room.set(x - 1, 5, z, bois);
        room.set(x + 1, 6, z, bois);
        room.set(x - 1, 6, z, bois);
        // Bougies blanches et vertes allumées, de deux à quatre.
        var blanches = class_2246.field_27100.method_9564()
                .method_11657(class_2741.field_12548, true).method_11657(class_2741.field_27220, 2 + rng.nextInt(3));
        var vertes = class_2246.field_27113.method_9564()
                .method_11657(class_2741.field_12548, true).method_11657(class_2741.field_27220, 2 + rng.nextInt(3));
        room.set(x + 1, 1, z, blanches);
        room.set(x - 1, 1, z, vertes);
    }
}
