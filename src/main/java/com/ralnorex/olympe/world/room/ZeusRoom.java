/*
 * Decorates a room in one pass: a veined floor with a gold ring and four zigzag bolts, then wall
 * pillars and lanterns, ten clouds under the ceiling, and a gold ceiling ring. A single Random
 * from ctx.random() feeds the floor, the cloud positions and nuage, so the order of the draws
 * fixes the layout for a floor's seed. Every block goes through RoomContext.set, which drops cells
 * outside the room, over the corridor or in the low centre.
 */
package com.ralnorex.olympe.world.room;

import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

final class ZeusRoom implements GodRoom
{
    @Override
    public void decorate(RoomContext ctx)
    {
        var marbre = class_2246.field_9978.method_9564();
        var marbreBlanc = class_2246.field_10153.method_9564();
        var brique = class_2246.field_23868.method_9564();
        var couronne = class_2246.field_10044.method_9564();
        var colonne = ctx.pillar(class_2246.field_10437, class_2350.class_2351.field_11052);
        var or = class_2246.field_10205.method_9564();
        var paratonnerre = class_2246.field_27171.method_9564();
        var foudre = class_2246.field_10455.method_9564();
        var foudreTombante = class_2246.field_10455.method_9564().method_11657(class_2741.field_12525, class_2350.field_11033);
        var marbreNoir = class_2246.field_10222.method_9564();
        var cumulus = class_2246.field_10446.method_9564();
        var neige = class_2246.field_10491.method_9564();
        var froglight = class_2246.field_37572.method_9564();
        var lanterne = class_2246.field_16541.method_9564();
        var lanterneSuspendue = class_2246.field_16541.method_9564().method_11657(class_2741.field_16561, true);

        var rng = ctx.random();
        int rayon = ctx.innerRadius();

        // Le sol : marbre veiné, avec un anneau d'or
        for (int dx = -rayon; dx <= rayon; dx++) {
            for (int dz = -rayon; dz <= rayon; dz++) {
                double d = ctx.dist(dx, dz);
                if (d > rayon + 0.5) {
                    continue;
                }
                var bloc = marbre;
                // Ring cells take no random draw; for the other cells, brique comes up about 1
                // time in 18 and marbreBlanc about 17/18 × 1/11 of the time.
                if (d > 10.5 && d <= 11.5) {
                    bloc = or;
                } else if (rng.nextInt(18) == 0) {
                    bloc = brique;
                } else if (rng.nextInt(11) == 0) {
                    bloc = marbreBlanc;
                }
                ctx.set(dx, 0, dz, bloc);
            }
        }

        // Un éclair d'or en zigzag dans chaque quadrant
        int[] marcheGrecque = {0, -1, 1, 0, -1};
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                for (int i = 0; i < marcheGrecque.length; i++) {
                    int a = 4 + i;
                    // With b = a + offset, the cells are (4,4), (5,4), (6,7), (7,7) and (8,7), and
                    // each is mirrored to (b, a), giving a stepped line out toward (8, 8).
                    int b = a + marcheGrecque[i];
                    ctx.set(sx * a, 0, sz * b, or);
                    ctx.set(sx * b, 0, sz * a, or);
                }
                // Au bout de l'éclair, une lumière au sol et un mât
                ctx.set(sx * 8, 0, sz * 8, froglight);
                // set drops the part of the mast at y1–5 whenever 8√2 ≈ 11.3 is below radius − 7.
                ctx.column(sx * 8, 1, 8, sz * 8, foudre);
            }
        }

        // Des lumières sur l'anneau d'or, hors du côté de l'entrée
        ctx.set(11, 0, 0, froglight);
        ctx.set(-11, 0, 0, froglight);
        ctx.set(0, 0, 11, froglight);

        // Les piliers du mur, coiffés d'or et d'un paratonnerre
        var anneau = ctx.wallRing(3);
        for (int i = 0; i < anneau.size(); i += 8) {
            int[] piedestal = anneau.get(i);
            // Keeping only z ≤ 8 leaves the +z side of the wall without pillars.
            if (piedestal[1] <= 8) {
                ctx.set(piedestal[0], 1, piedestal[1], couronne);
                ctx.column(piedestal[0], 2, 4, piedestal[1], colonne);
                ctx.set(piedestal[0], 5, piedestal[1], or);
                ctx.set(piedestal[0], 6, piedestal[1], paratonnerre);
            }
        }
        // Entre les piliers, décalées de quatre, des lanternes
        var lunule = ctx.wallRing(2);
        // Starting at index 4 and stepping by 8 puts each lantern roughly halfway between pillars,
        // matched by angle, because wallRing(2) is a different list from wallRing(3).
        for (int i = 4; i < lunule.size(); i += 8) {
            int[] c = lunule.get(i);
            if (c[1] <= 8) {
                ctx.set(c[0], 1, c[1], brique);
                ctx.set(c[0], 2, c[1], lanterne);
            }
        }

        // Dix nuées sous le plafond, jamais au-dessus de l'entrée du sanctuaire
        int sanctuaire = ctx.radius() - 9;
        int semees = 0;
        while (semees < 10) {
            double angle = rng.nextDouble() * Math.PI * 2;
            double r = 6.5 + rng.nextDouble() * 4;
            int cx = (int) Math.round(Math.cos(angle) * r);
            int cz = (int) Math.round(Math.sin(angle) * r);
            // The test checks the footprint's cells nearest the corridor, cz − 1 and |cx| − 1,
            // against the band canPlace blocks (dz ≤ −(radius − 9), |dx| ≤ 5). A rejected centre
            // is not counted, so the loop draws again until ten clouds are kept.
            if (cz - 1 <= -sanctuaire && Math.abs(cx) - 1 <= 5) {
                continue;
            }
            semees++;
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // Each cell makes its own nuage draw, so a single cloud mixes the three
                    // blocks.
                    ctx.set(cx + dx, 11, cz + dz, nuage(rng, marbreNoir, cumulus, neige));
                }
            }
            // Sous la nuée, un éclair qui tombe ou une lanterne suspendue
            ctx.set(cx, 10, cz, nuage(rng, marbreNoir, cumulus, neige));
            ctx.set(cx, 9, cz, rng.nextBoolean() ? foudreTombante : lanterneSuspendue);
        }

        // L'anneau d'or du plafond, avec un éclair tombant une case sur deux
        var sommet = ctx.wallRing(9);
        for (int i = 0; i < sommet.size(); i++) {
            int[] c = sommet.get(i);
            ctx.set(c[0], 11, c[1], or);
            if (i % 2 == 0) {
                ctx.set(c[0], 10, c[1], foudreTombante);
            }
        }
    }

    private class_2680 nuage(Random rng,
        class_2680 ardoise,
        class_2680 cumulus,
        class_2680 neige)
    {
        // A draw of 0 gives ardoise (the caller passes marbreNoir) with odds 1/6, a draw of 1 or 2
        // gives neige (2/6), and 3 to 5 gives cumulus (3/6).
        int tirage = rng.nextInt(6);
        if (tirage == 0) {
            return ardoise;
        }
        return tirage <= 2 ? neige : cumulus;
    }
}
