package com.ralnorex.olympe.world;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;

/**
 * The Agora of Olympus.
 *
 * <p>Built on the flat plaza deck ({@code PY = 92}): calcite inlay rings and diorite ray lines, twelve
 * god-statues on a circle, four fountains on the diagonals, braziers on the rim, a paved avenue with a
 * gateway, a spawn rosette, two colossi, gate braziers and the Wither altar.
 */
public final class PlazaBuilder {

    /**
     * The plaza centre. Rings, rays, statues and fountains are offsets from CX and CZ, but avenue
     * and spawnRosette use absolute coordinates, so everything lines up only while both stay 0.
     */
    private static final int CX = 0;
    private static final int CZ = 0;
    /**
     * Deck level, equal to the plaza surface in TerrainShaper. Inlays, paving and the rosette
     * replace deck blocks at PY; everything else stands from PY + 1 upward.
     */
    private static final int PY = OlympeMap.PLAZA_Y;

    // Palette (cached once).
    private static final class_2680 CALCITE = class_2246.field_27114.method_9564();
    private static final class_2680 DIORITE = class_2246.field_10346.method_9564();
    private static final class_2680 QUARTZ = class_2246.field_9978.method_9564();
    private static final class_2680 TRIM = class_2246.field_10044.method_9564();          // polished blackstone
    private static final class_2680 BRICKS = class_2246.field_23868.method_9564();        // blackstone bricks
    private static final class_2680 PILLAR = Build.pillar(class_2246.field_10437, class_2350.class_2351.field_11052); // polished basalt
    private static final class_2680 GOLD = class_2246.field_10205.method_9564();          // block of gold
    private static final class_2680 LANTERN = class_2246.field_16541.method_9564();       // soul lantern
    private static final class_2680 SEA_LANTERN = class_2246.field_10174.method_9564();
    private static final class_2680 CAMPFIRE = class_2246.field_17350.method_9564();      // soul campfire
    private static final class_2680 WATER = class_2246.field_10382.method_9564();
    private static final class_2680 PRISMARINE = class_2246.field_10135.method_9564();
    private static final class_2680 SLAB = class_2246.field_10601.method_9564();

    /**
     * Order decides which block stands where two steps share a position. spawnRosette paves z =
     * 43..49 at PY over the avenue strip, so it has to run after avenue.
     */
    public void build(class_3218 level) {
        inlays(level);
        godCircle(level);
        fountains(level);
        braziers(level);
        avenue(level);
        propylaea(level);
        spawnRosette(level);
        colossi(level);
        gateBraziers(level);
        witherAltar(level);
    }

    /**
     * The Altar of the Vendetta: a base block at {@link OlympeMap#vendettaAltar()} with a second block
     * stacked directly on top of it.
     */
    private void witherAltar(class_3218 level) {
        // The second block is always placed at base + 1, directly on top of the base block.
        class_2338 base = OlympeMap.vendettaAltar();
        Build.set(level, base.method_10263(), base.method_10264(), base.method_10260(),
                class_2246.field_22423.method_9564());
        Build.set(level, base.method_10263(), base.method_10264() + 1, base.method_10260(),
                class_2246.field_23876.method_9564());
    }

    /**
     * The rings at 34 and 46 are laid before the rays, so where a ray crosses a ring the diorite
     * replaces the calcite.
     */
    private void inlays(class_3218 level) {
        // Two calcite rings, then a diorite line along each of the eight 45-degree rays.
        ringInlay(level, 34);
        ringInlay(level, 46);
        for (int k = 0; k < 8; k++) {
            // Rays are k * 45 degrees: 0 is +x, 90 is +z (the avenue side), 180 is -x and 270 is
            // -z.
            double ang = Math.toRadians(k * 45.0);
            // Scaling by 100 before rounding turns the tiny floating-point cosine at 90 degrees
            // into an exact 0, while a real diagonal still gives 71.
            int vx = (int) Math.round(Math.cos(ang) * 100.0);
            int vz = (int) Math.round(Math.sin(ang) * 100.0);
            // Only the 90-degree ray is skipped; its opposite at 270 degrees has vz = -100 and is
            // still drawn.
            if (vz > 0 && vx == 0) continue; // +z ray: no line over the avenue
            // Radius 33..50 starts just inside the 34 ring and runs past the 46 ring toward the
            // rim.
            for (int r = 33; r <= 50; r++) {
                int x = CX + (int) Math.round(Math.cos(ang) * r);
                int z = CZ + (int) Math.round(Math.sin(ang) * r);
                // Keeps rounded ray cells within 51 of the centre, inside the flat area that ends
                // at 52 in TerrainShaper.
                if (OlympeMap.distanceToCenter(x, z) <= 51.0) {
                    Build.set(level, x, PY, z, DIORITE);
                }
            }
        }
    }

    /** A calcite ring band at the given radius, left open where it crosses the avenue (z > 24, |dx| <= 8). */
    private void ringInlay(class_3218 level, int radius) {
        // The band covers distances in (radius - 0.5, radius + 0.5]. For radius 34 that is 1122.25
        // < d2 <= 1190.25, a ring one block wide with no gaps.
        double lo = (radius - 0.5) * (radius - 0.5);
        double hi = (radius + 0.5) * (radius + 0.5);
        // Going one block past the radius is enough, because the band never reaches beyond radius
        // + 0.5.
        for (int dx = -radius - 1; dx <= radius + 1; dx++) {
            for (int dz = -radius - 1; dz <= radius + 1; dz++) {
                double d2 = (double) dx * dx + (double) dz * dz;
                // The ring is kept unless a cell is both south of z = 24 and within 8 of the axis.
                // That leaves the opening the avenue runs through.
                if (d2 > lo && d2 <= hi && (dz <= 24 || Math.abs(dx) > 8)) {
                    Build.set(level, CX + dx, PY, CZ + dz, CALCITE);
                }
            }
        }
    }

    /** The circle of gods. Twelve statues at radius 44, at 75 + 30·k degrees. */
    private void godCircle(class_3218 level) {
        for (int k = 0; k < 12; k++) {
            // Starting at 75 degrees puts two statues at 75 and 105, one on each side of +z, so no
            // statue sits on the avenue. k = 10 and 11 wrap around to 15 and 45 degrees.
            double ang = Math.toRadians(75.0 + k * 30.0);
            int x = CX + (int) Math.round(Math.cos(ang) * 44.0);
            int z = CZ + (int) Math.round(Math.sin(ang) * 44.0);
            statue(level, x, z, Pantheon.atFloor(k));
        }
    }

    /** One statue: a calcite plinth, a basalt pedestal shaft, a blackstone-brick dais, the god's frieze block on
     *  top, and a soul lantern at each front corner so it reads at night. */
    private void statue(class_3218 level, int x, int z, Pantheon god) {
        // Stack from bottom to top: PY + 1 plinth, + 2 collar, + 3..4 shaft, + 5..6 dais with side
        // slabs at + 6, + 7 quartz, + 8 frieze block.
        Build.fill(level, x - 1, PY + 1, z - 1, x + 1, PY + 1, z + 1, CALCITE);     // plinth
        Build.set(level, x, PY + 2, z, TRIM);                                        // collar
        Build.column(level, x, PY + 3, PY + 4, z, PILLAR);                           // shaft
        Build.fill(level, x, PY + 5, z, x, PY + 6, z, BRICKS);                       // dais
        Build.set(level, x - 1, PY + 6, z, SLAB);
        Build.set(level, x + 1, PY + 6, z, SLAB);
        Build.set(level, x, PY + 7, z, QUARTZ);
        Build.set(level, x, PY + 8, z, god.friezeBlock());                           // the god on her/his throne
        // Front is +z. The lanterns sit on the plinth corners at PY + 2, beside the collar.
        Build.set(level, x - 1, PY + 2, z + 1, LANTERN);
        Build.set(level, x + 1, PY + 2, z + 1, LANTERN);
    }

    /** Four fountain basins on the diagonals: a calcite ring around a water pool around a prismarine pillar
     *  rising to a sea lantern. */
    private void fountains(class_3218 level) {
        // Each spot is 27 out on both axes, about 38 from the centre, which puts the basins
        // between the 34 and 46 rings.
        int[][] spots = {{27, 27}, {-27, 27}, {27, -27}, {-27, -27}};
        for (int[] s : spots) {
            fountain(level, CX + s[0], CZ + s[1]);
        }
    }

    private void fountain(class_3218 level, int x, int z) {
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                double d = Math.sqrt(dx * dx + dz * dz);
                // Skipping cells beyond 3.4 rounds off the 7x7 square. (3,1) at 3.16 stays, while
                // (3,2) at 3.61 is dropped.
                if (d > 3.4) {
                    continue;
                }
                // Cells from 2.4 to 3.4 form the rim, such as (2,2) at 2.83. Cells at 2.4 or less
                // are water, such as (2,1) at 2.24. Both sit at PY + 1.
                if (d > 2.4) {
                    Build.set(level, x + dx, PY + 1, z + dz, CALCITE); // basin rim
                } else {
                    Build.set(level, x + dx, PY + 1, z + dz, WATER);   // pool
                }
            }
        }
        // Placed after the pool, so the centre water cell at PY + 1 becomes prismarine.
        Build.column(level, x, PY + 1, PY + 3, z, PRISMARINE);
        Build.set(level, x, PY + 4, z, SEA_LANTERN);
    }

    /** Golden altar braziers near the plaza boundary, between the eight rays. */
    private void braziers(class_3218 level) {
        for (int k = 0; k < 8; k++) {
            // The 22.5-degree offset keeps each brazier midway between two diorite rays.
            double ang = Math.toRadians(22.5 + k * 45.0); // between the rays
            int x = CX + (int) Math.round(Math.cos(ang) * 49.0);
            int z = CZ + (int) Math.round(Math.sin(ang) * 49.0);
            // Rounded positions are checked so a brazier is never placed past the 51 limit used
            // for the rays.
            if (OlympeMap.distanceToCenter(x, z) > 51.0) {
                continue;
            }
            Build.set(level, x, PY + 1, z, CALCITE);
            Build.set(level, x, PY + 2, z, GOLD);
            Build.set(level, x, PY + 3, z, CAMPFIRE);
        }
    }

    /** The road to the gods. A paved processional way from z = 37 to z = 51: diorite flanked by quartz
     *  curbs, with a carpet runner and pylons carrying campfires on both sides. */
    private void avenue(class_3218 level) {
        // Paving strip z = 37..51: lane diorite, curbs quartz.
        for (int z = 37; z <= 51; z++) {
            for (int dx = -6; dx <= 6; dx++) {
                // The strip is 13 wide, spanning dx -6..6, with the outermost cell on each side a
                // quartz curb.
                class_2680 pave = Math.abs(dx) == 6 ? QUARTZ : DIORITE;
                Build.set(level, CX + dx, PY, z, pave);
            }
        }
        // A carpet runner down the middle of the lane.
        class_2680 carpet = class_2246.field_10536.method_9564();
        // The runner stops at z = 42, one short of the rosette's first row at z = 43.
        for (int z = 37; z <= 42; z++) {
            for (int dx = -1; dx <= 1; dx++) {
                Build.set(level, CX + dx, PY + 1, z, carpet);
            }
        }
        // Campfire pylons every 4 blocks flanking the lane: blackstone plinth, basalt shaft,
        // a block of gold and a campfire.
        for (int z : new int[]{40, 44, 48}) {
            for (int side = -1; side <= 1; side += 2) {
                // At x = 8, pylons stand two blocks outside the curbs, so the lane itself stays
                // clear.
                int x = CX + side * 8;
                Build.set(level, x, PY + 1, z, TRIM);
                Build.fill(level, x, PY + 2, z, x, PY + 4, z, PILLAR);
                Build.set(level, x, PY + 5, z, GOLD);
                Build.set(level, x, PY + 6, z, CAMPFIRE);
            }
        }
    }

    /** The temple approach. A gateway centred on x = CX, z = 49: basalt columns on polished blackstone
     *  bases, a stepped cap crowned by gold, chains, banners and hanging lanterns under the cap. */
    private void propylaea(class_3218 level) {
        // The gate spans z = 48..50 across the avenue, with the rosette centre three blocks north
        // of it.
        int zc = 49;
        // Two basalt columns per side on polished blackstone bases at x = ±4, z = 48 and 50.
        for (int side = -1; side <= 1; side += 2) {
            // These columns reach PY + 9, directly under the cap at PY + 10, so the cap rests on
            // them.
            for (int dz = -1; dz <= 1; dz += 2) {
                int x = CX + side * 4;
                int z = zc + dz;
                Build.set(level, x, PY + 1, z, TRIM);       // polished blackstone plinth
                Build.column(level, x, PY + 2, PY + 8, z, PILLAR);
                Build.set(level, x, PY + 9, z, TRIM);       // capital
            }
            // A lower flanking column at x = ±6 topped with gold.
            int x2 = CX + side * 6;
            // The flanking column ends in gold at PY + 8, which leaves a gap at PY + 9 below the
            // cap edge.
            Build.set(level, x2, PY + 1, zc, TRIM);
            Build.column(level, x2, PY + 2, PY + 6, zc, PILLAR);
            Build.set(level, x2, PY + 7, zc, TRIM);
            Build.set(level, x2, PY + 8, zc, GOLD);
        }
        // Stepped cap over the gate crowned by a gold keystone.
        Build.fill(level, CX - 6, PY + 10, zc - 1, CX + 6, PY + 10, zc + 1, BRICKS);
        // The steps narrow from 13 to 9 to 5 cells, and the gold keystone sits one above the top
        // step.
        Build.fill(level, CX - 4, PY + 11, zc, CX + 4, PY + 11, zc, BRICKS);
        Build.fill(level, CX - 2, PY + 12, zc, CX + 2, PY + 12, zc, TRIM);
        Build.set(level, CX, PY + 13, zc, GOLD);
        // Gold blocks at the ends of the second step.
        Build.set(level, CX - 5, PY + 11, zc, GOLD);
        // The gold blocks at ±5 widen the second step to 11 cells.
        Build.set(level, CX + 5, PY + 11, zc, GOLD);
        // Chains under the cap, banners on the south side and hanging soul lanterns in the passage.
        for (int dx = -3; dx <= 3; dx += 2) {
            // Chains go at dx = -3, -1, 1 and 3, which leaves ±2 free for the lanterns.
            Build.set(level, CX + dx, PY + 9, zc, class_2246.field_23880.method_9564()); // iron chain
        }
        class_2680 bannerSouth = class_2246.field_10279.method_9564()
                .method_11657(class_2741.field_12481, class_2350.field_11035); // banner, south face
        // z = zc + 2 is one block south of the cap's edge at zc + 1.
        Build.set(level, CX - 3, PY + 9, zc + 2, bannerSouth);
        Build.set(level, CX + 3, PY + 9, zc + 2, bannerSouth);
        // The hanging flag makes the lantern attach to the block above. At PY + 9 that block is
        // the cap.
        class_2680 hanging = class_2246.field_16541.method_9564() // soul lantern, hanging
                .method_11657(class_2741.field_16561, true);
        Build.set(level, CX - 2, PY + 9, zc, hanging);
        Build.set(level, CX + 2, PY + 9, zc, hanging);
    }

    /** A rosette stamped on the deck at the spawn pad (0, 46): a gold centre, a calcite band, a
     *  polished blackstone rim and a sea lantern at each cardinal point. */
    private void spawnRosette(class_3218 level) {
        int sx = 0, sz = 46;
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                double d = Math.sqrt(dx * dx + dz * dz);
                if (d > 3.4) {
                    continue;
                }
                // The centre disc within 1.2 is gold, the rim beyond 2.6 is blackstone, and
                // calcite fills the band between. For example, (1,1) at 1.41 is calcite and (2,2)
                // at 2.83 is rim.
                class_2680 s = d < 1.2 ? GOLD : (d > 2.6 ? TRIM : CALCITE);
                Build.set(level, sx + dx, PY, sz + dz, s);
            }
        }
        // The four cardinal points, each a sea lantern.
        Build.set(level, sx - 3, PY, sz, SEA_LANTERN);
        // These are placed after the disc loop so they replace its rim cells at distance 3.
        Build.set(level, sx + 3, PY, sz, SEA_LANTERN);
        Build.set(level, sx, PY, sz - 3, SEA_LANTERN);
        Build.set(level, sx, PY, sz + 3, SEA_LANTERN);
    }

    /** The twin Colossi at z = 41, one on each side of the avenue, each with a shield on the inner
     *  side and a spear on the outer side. */
    private void colossi(class_3218 level) {
        for (int side = -1; side <= 1; side += 2) {
            // Centres at x = ±18 put each 5x5 plinth at |x| = 16..20, z = 39..43: clear of the
            // statues at 75 and 105 degrees (plinths at |x| = 10..12), of the rim braziers at z = 45
            // and of the spots where Fauna sets the plaza's sheep.
            colossus(level, CX + side * 18, 41, side);
        }
    }

    private void colossus(class_3218 level, int x, int z, int side /* -1 west, +1 east */) {
        class_2680 black = class_2246.field_23873.method_9564();      // blackstone
        class_2680 crest = class_2246.field_10314.method_9564();      // helm plumes
        class_2680 chainY = Build.pillar(class_2246.field_23985, class_2350.class_2351.field_11052); // the spear haft
        // 5x5 calcite plinth, 3x3 polished blackstone dais.
        Build.fill(level, x - 2, PY + 1, z - 2, x + 2, PY + 1, z + 2, CALCITE);
        Build.fill(level, x - 1, PY + 2, z - 1, x + 1, PY + 2, z + 1, TRIM);
        // Legs and torso.
        Build.column(level, x - 1, PY + 3, PY + 5, z, PILLAR);
        // The legs are two basalt columns with a blackstone core between them; the chain pectoral
        // later replaces the torso centre at PY + 6.
        Build.column(level, x + 1, PY + 3, PY + 5, z, PILLAR);
        Build.column(level, x, PY + 3, PY + 4, z, black);
        Build.fill(level, x - 1, PY + 6, z, x + 1, PY + 8, z, BRICKS);
        // Shoulders + crest.
        Build.set(level, x, PY + 6, z, class_2246.field_23880.method_9564()); // chain pectoral
        // The shield and the spear are placed later, at x ± 2 through PY + 8, so both of these
        // blocks are replaced.
        Build.set(level, x - 2, PY + 8, z, SLAB);
        Build.set(level, x + 2, PY + 8, z, SLAB);
        Build.set(level, x, PY + 9, z, QUARTZ);
        Build.column(level, x, PY + 10, PY + 10, z, black);
        Build.set(level, x, PY + 11, z, crest);
        Build.set(level, x, PY + 10, z - 1, crest);
        Build.set(level, x, PY + 10, z + 1, crest);
        // Inner arm holds a blackstone shield; the outer arm holds a spear planted in the stone.
        int shieldX = x - side * 2;
        // For side = +1 the shield is at x - 2, toward the avenue; for side = -1 it flips to x +
        // 2.
        Build.fill(level, shieldX, PY + 6, z, shieldX, PY + 8, z, black);
        Build.set(level, shieldX, PY + 7, z, GOLD); // the device on the shield
        // The spear is mirrored opposite the shield, on the outer side.
        int spearX = x + side * 2;
        for (int y = PY + 3; y <= PY + 11; y++) {
            Build.set(level, spearX, y, z, chainY);
        }
        // The spear head sits one block above the crest at PY + 11.
        Build.set(level, spearX, PY + 12, z, class_2246.field_10455.method_9564()); // spear head
        // Lanterns on the plinth corners.
        Build.set(level, x - 2, PY + 2, z + 1, LANTERN);
        Build.set(level, x + 2, PY + 2, z + 1, LANTERN);
    }

    /** Golden braziers flanking the avenue end (z = 50). */
    private void gateBraziers(class_3218 level) {
        // x = ±9 and z = 50 give a distance of about 50.8, which passes the 51 check below.
        for (int side = -1; side <= 1; side += 2) {
            int x = CX + side * 9;
            int z = CZ + 50;
            // Each 3x3 calcite base covers z = 49..51, right at the plaza edge.
            if (OlympeMap.distanceToCenter(x, z) > 51.0) {
                continue;
            }
            Build.fill(level, x - 1, PY + 1, z - 1, x + 1, PY + 1, z + 1, CALCITE);
            Build.set(level, x, PY + 2, z, GOLD);
            Build.set(level, x, PY + 3, z, CAMPFIRE);
            Build.set(level, x - 1, PY + 2, z, LANTERN);
            Build.set(level, x + 1, PY + 2, z, LANTERN);
        }
    }
}
