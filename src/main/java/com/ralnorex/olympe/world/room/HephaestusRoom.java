package com.ralnorex.olympe.world.room;

import java.util.List;
import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2738;
import net.minecraft.class_2741;

/**
 * La forge d'Héphaïstos : sol de basalte lisse fissuré de noir, anneaux
 * concentriques d'or et de cuivre dentelé au centre, six postes de forge sur
 * les côtés et lanternes suspendues sous la voûte.
 */
final class HephaestusRoom implements GodRoom {

    @Override
    public void decorate(RoomContext room) {
        class_2680 smoothBasalt = class_2246.field_29032.method_9564();
        class_2680 blackBricks = class_2246.field_23874.method_9564();
        class_2680 crackedBricks = class_2246.field_23875.method_9564();
        class_2680 gilded = class_2246.field_23880.method_9564();
        class_2680 polished = class_2246.field_23873.method_9564();
        class_2680 cutCopper = class_2246.field_27138.method_9564();
        class_2680 copper = class_2246.field_27133.method_9564();
        class_2680 gold = class_2246.field_10205.method_9564();
        class_2680 chain = class_2246.field_23985.method_9564();
        class_2680 magma = class_2246.field_10092.method_9564();
        class_2680 lantern = class_2246.field_16541.method_9564();
        class_2680 lanternHanging = class_2246.field_16541.method_9564()
                .method_11657(class_2741.field_16561, true);

        Random rng = room.random();
        int inner = room.innerRadius();
        // sol de basalte lisse fissuré de noir
        for (int dx = -inner; dx <= inner; dx++) {

            for (int dz = -inner; dz <= inner; dz++) {

                if (room.dist(dx, dz) > inner + 0.5)
                    continue;
                class_2680 s = smoothBasalt;

                // The three rolls are independent and each later one wins. Gilded lands one cell
                // in 40, cracked about 39/40 × 1/26, and black bricks the rest of their 1/9.
                if (rng.nextInt(9) == 0)
                    s = blackBricks;
                if (rng.nextInt(26) == 0)
                    s = crackedBricks;
                if (rng.nextInt(40) == 0)
                    s = gilded;
                room.set(dx, 0, dz, s);
            }

        }
        // anneaux concentriques : or, cuivre taillé, puis couronne dentelée en seize secteurs
        for (int dx = -12; dx <= 12; dx++) {

            for (int dz = -12; dz <= 12; dz++) {

                double d = room.dist(dx, dz);
                // Only the band 5.6 ≤ d < 11.4 is repaved, over the basalt floor. The ±12 bounds
                // are enough to cover 11.4.
                if (d < 5.6 || d >= 11.4)
                    continue;
                double a = Math.atan2(dz, dx);
                // The angle is cut into 16 sectors of π/8 and even sectors become teeth. floorMod
                // handles negative angles: a = -0.1 gives floor(-0.25) = -1, which maps to sector
                // 15, so no tooth.
                boolean tooth = Math.floorMod((int) Math.floor(a / (Math.PI / 8)), 16) % 2 == 0;
                class_2680 s;

                // Gold covers 5.6..6.5, cut copper 6.5..9.2, and the toothed crown 9.2..11.4.
                if (d < 6.5) {
                    s = gold;
                } else if (d < 9.2) {
                    s = cutCopper;
                } else {
                    s = tooth ? copper : polished;
                }

                room.set(dx, 0, dz, s);
            }

        }
        // six postes de forge, tournés vers le centre
        forge(room, +20, 0, class_2350.field_11039);
        forge(room, -20, 0, class_2350.field_11034);
        forge(room, +14, -14, class_2350.field_11039);
        forge(room, +14, +14, class_2350.field_11039);
        forge(room, -14, -14, class_2350.field_11034);
        forge(room, -14, +14, class_2350.field_11034);
        // lanternes sur socles le long du mur, hors des axes et des diagonales
        List<int[]> ring = room.wallRing(2);
        for (int j = 0; j < ring.size(); j += 7) {

            int[] c = ring.get(j);
            if (c[1] > 8)
                continue;
            double a = Math.atan2(c[1], c[0]);
            // This is the nearest multiple of π/4. At a = 0.7, a/(π/4) ≈ 0.89 rounds to 1, so
            // nearest is 0.785 and the 0.085 gap is under 0.18, which skips the cell. Lanterns
            // thus stay about 10° clear of the axes and diagonals where the forges sit.
            double nearest = Math.round(a / (Math.PI / 4)) * (Math.PI / 4);

            if (Math.abs(a - nearest) < 0.18)
                continue;
            room.set(c[0], 1, c[1], class_2246.field_23876.method_9564());
            room.set(c[0], 2, c[1], lantern);
        }
        // lanternes suspendues sous la voûte
        List<int[]> vault = room.wallRing(12);
        for (int j = 0; j < vault.size(); j += 4) {

            // Every fourth cell of the ring gets a chain at y 11 and a lantern at y 10.
            int[] c = vault.get(j);
            room.set(c[0], 11, c[1], chain);
            room.set(c[0], 10, c[1], lanternHanging);
        }
        // braseros de magma suspendus
        int[][] embers = { { 8, 8 }, { -8, 8 }, { 8, -8 }, { -8, -8 } };

        for (int[] e : embers) {

            // From the top down: chain y 10..11, magma y 9, lantern y 8.
            room.column(e[0], 10, 11, e[1], chain);
            room.set(e[0], 9, e[1], magma);
            room.set(e[0], 8, e[1], lanternHanging);
        }
    }
    // Poste de forge tourné vers facing : bassin de lave à l'arrière, poste central
    // encadré de pierre noire, piliers de basalte à lanterne sur les côtés
    private void forge(RoomContext room, int cx, int cz, class_2350 facing) {
        // Only the x offset of facing is used, and the layout spreads along z. facing must point
        // along x. With a zero x offset, bx equals cx and the station blocks overwrite the basin.
        int fx = facing.method_10148();
        // bx is one cell behind the station. bx - fx is one further back and holds the blackstone
        // wall behind the lava.
        int bx = cx - fx;
        class_2680 blackstone = class_2246.field_23869.method_9564();
        class_2680 lava = class_2246.field_10164.method_9564();
        class_2680 basaltPillar = room.pillar(class_2246.field_23151, class_2350.class_2351.field_11052);
        // bassin de lave sur magma, adossé à la pierre noire
        for (int z = cz - 1; z <= cz + 1; z++) {

            room.set(bx, 0, z, class_2246.field_10092.method_9564());
            room.set(bx, 1, z, lava);
            room.set(bx - fx, 1, z, blackstone);
        }
        // bords du bassin
        room.set(bx, 1, cz - 2, blackstone);
        room.set(bx, 1, cz + 2, blackstone);
        // poste central encadré de pierre noire
        room.set(cx, 1, cz - 1, blackstone);
        room.set(cx, 1, cz + 1, blackstone);
        room.set(cx, 1, cz, class_2246.field_16333.method_9564().method_11657(class_2741.field_12481, facing));
        room.set(cx, 2, cz, class_2246.field_17350.method_9564());
        // This chain rises from the lava cell, y 2..3.
        room.column(bx, 2, 3, cz, class_2246.field_23985.method_9564());
        // meule et établi devant le poste
        room.set(cx + fx, 1, cz - 1, class_2246.field_16337.method_9564()
                .method_11657(class_2741.field_12555, class_2738.field_12475)
                .method_11657(class_2741.field_12481, facing));
        room.set(cx + fx, 1, cz + 1, class_2246.field_16329.method_9564());
        // piliers de basalte de chaque côté, coiffés d'une lanterne
        for (int side = -2; side <= 2; side += 4) {

            room.column(cx, 1, 5, cz + side, basaltPillar);
            room.set(cx, 6, cz + side, class_2246.field_16541.method_9564());
        }
    }
}
