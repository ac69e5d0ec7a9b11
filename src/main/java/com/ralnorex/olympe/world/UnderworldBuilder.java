package com.ralnorex.olympe.world;

import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;

/** Builds the Underworld room in steps: one quadrant per step, then the features. */
public final class UnderworldBuilder {

    /**
     * Steps 0 to 3 each build one quadrant and any other value builds the features. Run 0 to STEPS
     * - 1 once each, with the features last, because a later quadrant pass would overwrite them.
     */
    public static final int STEPS = 5;

    private static final int CX = 0, CZ = 0;
    private static final int FLOOR = OlympeMap.ARENA_FLOOR_Y; // floor level
    private static final int R = OlympeMap.ARENA_RADIUS; // room radius (inside shell)
    private static final int WALL_TOP = FLOOR + OlympeMap.ARENA_WALL_HEIGHT; // dome base height
    private static final int SHELL = 3;        // wall thickness
    private static final double ISLAND = 22.4; // central island disc
    private static final double MOAT = 26.5;   // lava moat ring
    private static final double WALKWAY = 30.4;// outer walkway disc

    private static final class_2680 BLACKSTONE = class_2246.field_23869.method_9564();
    private static final class_2680 POLISHED = class_2246.field_23873.method_9564();
    private static final class_2680 POLISHED_BRICKS = class_2246.field_23874.method_9564();
    private static final class_2680 CHISELED = class_2246.field_23876.method_9564();
    private static final class_2680 GILDED = class_2246.field_23880.method_9564();
    private static final class_2680 BASALT = Build.pillar(class_2246.field_23151, class_2350.class_2351.field_11052);
    private static final class_2680 BONE = Build.pillar(class_2246.field_10166, class_2350.class_2351.field_11052);
    private static final class_2680 OBSIDIAN = class_2246.field_10540.method_9564();
    private static final class_2680 CRYING = class_2246.field_22423.method_9564();
    private static final class_2680 GOLD = class_2246.field_10205.method_9564();
    private static final class_2680 LAVA = class_2246.field_10164.method_9564();
    private static final class_2680 SHROOMLIGHT = class_2246.field_22122.method_9564();
    private static final class_2680 SOUL_LANTERN = class_2246.field_22110.method_9564();
    private static final class_2680 SOUL_LANTERN_HANGING =
            class_2246.field_22110.method_9564().method_11657(class_2741.field_16561, true);
    private static final class_2680 SOUL_CAMPFIRE = class_2246.field_23860.method_9564();
    private static final class_2680 CHAIN = class_2246.field_23985.method_9564();
    private static final class_2680 LIGHT = class_2246.field_31037.method_9564();
    private static final class_2680 AIR = class_2246.field_10124.method_9564();

    /**
     * Fixed seed. The floor, vault and wall each pass hash01 different multiples of their
     * coordinates.
     */
    private final NoiseField rng = new NoiseField(359373649435952L);

    public void build(class_3218 level, int step) {
        switch (step) {
            // The x ranges 0..33 and -33..-1 (and the same for z) split the square with no
            // overlap, so no column is built twice.
            case 0 -> quadrant(level, 0, 33, 0, 33);
            case 1 -> quadrant(level, -33, -1, 0, 33);
            case 2 -> quadrant(level, -33, -1, -33, -1);
            case 3 -> quadrant(level, 0, 33, -33, -1);
            default -> features(level);
        }
    }

    // ------------------------------------------------------------------ shells

    private void quadrant(class_3218 level, int x0, int x1, int z0, int z1) {
        for (int dx = x0; dx <= x1; dx++) {
            for (int dz = z0; dz <= z1; dz++) {
                double d = Math.sqrt((double) dx * dx + (double) dz * dz);
                // 33.4 is the walkway edge 30.4 plus a three-block shell. Columns beyond it are
                // left as they are.
                if (d > 33.4) continue;
                int x = CX + dx;
                int z = CZ + dz;
                if (d > WALKWAY) {
                    wallColumn(level, x, z, dx, dz);
                } else {
                    // Inner column, bottom up: three blackstone, the floor, air up to the dome,
                    // one vault block, then a two-block blackstone cap.
                    int ceil = ceilingY(d);
                    Build.fill(level, x, FLOOR - 3, z, x, FLOOR - 1, z, BLACKSTONE);
                    Build.set(level, x, FLOOR, z, floorBlock(dx, dz, d));
                    Build.fill(level, x, FLOOR + 1, z, x, ceil, z, AIR);
                    Build.set(level, x, ceil + 1, z, vaultBlock(dx, dz));
                    Build.fill(level, x, ceil + 2, z, x, ceil + 3, z, BLACKSTONE);
                    // Also replacing the blackstone under the lava floor makes the moat two blocks
                    // deep.
                    if (d > ISLAND && d <= MOAT) {
                        Build.set(level, x, FLOOR, z, LAVA);
                        Build.set(level, x, FLOOR - 1, z, LAVA);
                    }
                }
            }
        }
    }

    /**
     * Quarter-ellipse dome. d = 0 gives -12, and d = 15 gives -20 + round(6.93) = -13. The clamp
     * keeps d >= R flat at WALL_TOP, -20, across the walkway.
     */
    private int ceilingY(double d) {
        double t = Math.min(1.0, d / R);
        return WALL_TOP + (int) Math.round(8 * Math.sqrt(Math.max(0, 1 - t * t)));
    }

    /**
     * Tests run outward from the well. The gilded band is checked before the spokes so it cuts
     * across them, and spokes begin only past d = 4.
     */
    private class_2680 floorBlock(int dx, int dz, double d) {
        if (d <= 3.4) {
            if (d <= 0.8) return CRYING;        // the well of souls
            return d <= 2.2 ? GOLD : OBSIDIAN;   // ring around the well
        }
        if (d <= ISLAND) {
            if (d > 19.4 && d <= 20.5) return GILDED; // band of gilded stone
            if (isSpoke(dx, dz) && d > 4)
                return class_2246.field_22091.method_9564();
            return POLISHED;
        }
        if (d <= MOAT) return LAVA; // Styx moat
        // Beyond the moat, hash values above 0.92 scatter gilded tiles through the polished
        // walkway.
        return rng.hash01(dx * 7 + 3, dz * 11 - 5) > 0.92 ? GILDED : POLISHED;
    }

    /** Straight spokes from the well in the eight compass directions. */
    private boolean isSpoke(int dx, int dz) {
        double ang = Math.atan2(dz, dx);
        double seg = Math.PI / 4.0;
        double nearest = Math.round(ang / seg) * seg;
        // The angle off the nearest 45° line times the radius approximates the distance from that
        // line. This keeps spokes about one block wide at every radius instead of fanning out.
        return Math.abs(ang - nearest) * Math.sqrt((double) dx * dx + dz * dz) < 0.7;
    }

    private class_2680 vaultBlock(int dx, int dz) {
        double h = rng.hash01(dx * 13 - 7, dz * 17 + 9);
        // Above 0.965 gives shroomlight, 0.93 to 0.965 gives crying obsidian, anything lower gives
        // blackstone.
        if (h > 0.965) return SHROOMLIGHT;   // dim glow in the dome
        if (h > 0.93) return CRYING;
        return BLACKSTONE;
    }

    private void wallColumn(class_3218 level, int x, int z, int dx, int dz) {
        boolean rib = isRib(dx, dz);
        // The wall runs from y -37 to -17. That matches the interior's lowest blackstone and the
        // top of its two-block cap above the -20 ceiling at the rim.
        for (int y = FLOOR - 3; y <= WALL_TOP + 3; y++) {
            class_2680 s;
            if (rib) {
                s = BONE; // bone ribs give it a skeletal scale
            } else if (y <= FLOOR + 4) {
                s = POLISHED_BRICKS;
            } else {
                // Mixing y into the hash gives each block of the column its own value.
                double h = rng.hash01(dx * 3 + y * 7, dz * 5 - y * 11);
                s = h > 0.96 ? GILDED : (h > 0.92 ? CRYING : BLACKSTONE);
            }
            Build.set(level, x, y, z, s);
        }
    }

    /** Vertical bone ribs at 16 directions. */
    private boolean isRib(int dx, int dz) {
        double ang = Math.atan2(dz, dx);
        double seg = Math.PI / 8.0;
        double nearest = Math.round(ang / seg) * seg;
        // Same distance test as isSpoke, but with 16 lines and a narrower 0.55 width.
        return Math.abs(ang - nearest) * Math.sqrt((double) dx * dx + dz * dz) < 0.55;
    }

    // ---------------------------------------------------------------- features

    private void features(class_3218 level) {
        // Order matters. The bridge overwrites moat lava, and the entry pad is laid over the
        // bridge's first row at dz = 21. The light grid comes before the pillars, whose shafts at
        // (-14, -6) and (-6, -14) stand on two of its points.
        bridge(level);
        lightGrid(level);
        pillars(level);
        braziers(level);
        throne(level);
        entryPad(level);
        styxPortal(level);
    }

    /** Obsidian bridge over the moat south of the island, lined with soul lanterns. */
    private void bridge(class_3218 level) {
        // dz runs 21 to 28. That covers the moat on the axis (dz 23 to 26, where 22.4 < d <= 26.5)
        // with two landing rows on each side.
        for (int dz = (int) ISLAND - 1; dz <= (int) WALKWAY - 2; dz++) {
            for (int dx = -2; dx <= 2; dx++) {
                Build.set(level, CX + dx, FLOOR, CZ + dz, OBSIDIAN);
                Build.set(level, CX + dx, FLOOR - 1, CZ + dz, BLACKSTONE);
            }
            // Lantern posts fall at dz 21, 24 and 27.
            if (dz % 3 == 0) {
                Build.set(level, CX - 2, FLOOR + 1, CZ + dz, CHISELED);
                Build.set(level, CX + 2, FLOOR + 1, CZ + dz, CHISELED);
                Build.set(level, CX - 2, FLOOR + 2, CZ + dz, SOUL_LANTERN);
                Build.set(level, CX + 2, FLOOR + 2, CZ + dz, SOUL_LANTERN);
            }
        }
    }

    /** Eight pillars at 45° around the well: gilded base, basalt shaft, two torches. */
    private void pillars(class_3218 level) {
        for (int k = 0; k < 8; k++) {
            // The 22.5° offset puts each pillar halfway between two floor spokes. At k = 0 the
            // pillar lands at (14, 6), d ≈ 15.2, where the ceiling is -13.
            double ang = Math.toRadians(22.5 + k * 45.0);
            int dx = (int) Math.round(Math.cos(ang) * 15.0);
            int dz = (int) Math.round(Math.sin(ang) * 15.0);
            int ceil = ceilingY(Math.sqrt((double) dx * dx + dz * dz));
            Build.set(level, CX + dx, FLOOR, CZ + dz, GILDED);
            Build.column(level, CX + dx, FLOOR + 1, ceil, CZ + dz, BASALT);
            Build.set(level, CX + dx + 1, FLOOR + 3, CZ + dz,
                    class_2246.field_22093.method_9564().method_11657(class_2741.field_12481, class_2350.field_11034));
            Build.set(level, CX + dx - 1, FLOOR + 3, CZ + dz,
                    class_2246.field_22093.method_9564().method_11657(class_2741.field_12481, class_2350.field_11039));
        }
    }

    /** A ring of soul-fire braziers on the outer walkway, every 30°. */
    private void braziers(class_3218 level) {
        for (int k = 0; k < 12; k++) {
            if (k == 3) continue; // leave the bridge end clear
            double ang = Math.toRadians(k * 30.0);
            // k = 3 is 90°, which gives (0, 29), the walkway end of the bridge. Radius 28.5 keeps
            // the other braziers on the walkway between the moat and the wall.
            int dx = (int) Math.round(Math.cos(ang) * 28.5);
            int dz = (int) Math.round(Math.sin(ang) * 28.5);
            Build.set(level, CX + dx, FLOOR + 1, CZ + dz, GILDED);
            Build.set(level, CX + dx, FLOOR + 2, CZ + dz, SOUL_CAMPFIRE);
        }
    }

    /** The throne north of the well: three dais tiers, an obsidian back with a crying-obsidian spine. */
    private void throne(class_3218 level) {
        int tz = CZ - 17;
        // Tiers shrink as they rise: radius 5, then 4, then 2 at FLOOR + 3. The seat and back
        // stand on that top tier.
        dais(level, tz, 5, FLOOR + 1, POLISHED);
        dais(level, tz, 4, FLOOR + 2, POLISHED_BRICKS);
        dais(level, tz, 2, FLOOR + 3, GILDED);
        // back
        Build.column(level, CX - 1, FLOOR + 4, FLOOR + 7, tz - 2, OBSIDIAN);
        Build.column(level, CX + 1, FLOOR + 4, FLOOR + 7, tz - 2, OBSIDIAN);
        Build.column(level, CX, FLOOR + 4, FLOOR + 8, tz - 2, CRYING);
        Build.set(level, CX, FLOOR + 4, tz - 1,
                Build.stair(class_2246.field_23861, class_2350.field_11043, false)); // the seat
        // finials + armrests
        Build.set(level, CX - 1, FLOOR + 8, tz - 2, class_2246.field_22092.method_9564());
        Build.set(level, CX + 1, FLOOR + 8, tz - 2, class_2246.field_22092.method_9564());
        Build.set(level, CX - 2, FLOOR + 3, tz - 2, class_2246.field_10177.method_9564());
        Build.set(level, CX + 2, FLOOR + 3, tz - 2, class_2246.field_10177.method_9564());
        // a chain hanging from the vault over the throne
        int ceil = ceilingY(19);
        // The chain stands at tz - 2 = -19 on the axis, hence ceilingY(19) = -14. The chain spans
        // y -25 to -14.
        Build.column(level, CX, FLOOR + 9, ceil, tz - 2, CHAIN);
    }

    private void dais(class_3218 level, int tz, int r, int y, class_2680 state) {
        // The +1 rounds the disc outward. For r = 2, (2, 1) is included but (2, 2) is not.
        for (int dx = -r; dx <= r; dx++)
            for (int dz = -r; dz <= r; dz++)
                if (dx * dx + dz * dz <= r * r + 1)
                    Build.set(level, CX + dx, y, tz + dz, state);
    }

    /** South entry: an obsidian pad with a crying-obsidian centre, flanked by soul lanterns on posts. */
    private void entryPad(class_3218 level) {
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = 19; dz <= 21; dz++)
                Build.set(level, CX + dx, FLOOR, CZ + dz, OBSIDIAN);
        Build.set(level, CX, FLOOR, CZ + 20, CRYING);
        for (int side = -1; side <= 1; side += 2) {
            Build.set(level, CX + side * 2, FLOOR + 1, CZ + 19, CHISELED);
            Build.set(level, CX + side * 2, FLOOR + 2, CZ + 19, SOUL_LANTERN);
        }
    }

    /** The Styx Portal: an obsidian arch on a landing pad, with a crying-obsidian keystone and a hanging soul lantern. */
    private void styxPortal(class_3218 level) {
        // (20, 20) is at d ≈ 28.3 on the walkway. The pad's inner corner (19, 19), at d ≈ 26.9,
        // stays outside the moat.
        int px = CX + 20; // south-east, on the outer walkway
        int pz = CZ + 20;
        // landing pad
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++)
                Build.set(level, px + dx, FLOOR, pz + dz, OBSIDIAN);
        Build.set(level, px, FLOOR, pz, CRYING);
        // the arch, a one-block plane along x
        Build.column(level, px - 2, FLOOR + 1, FLOOR + 5, pz, OBSIDIAN);
        Build.column(level, px + 2, FLOOR + 1, FLOOR + 5, pz, OBSIDIAN);
        Build.fill(level, px - 2, FLOOR + 6, pz, px + 2, FLOOR + 6, pz, OBSIDIAN);
        // keystone + a hanging lantern
        Build.set(level, px, FLOOR + 6, pz, CRYING);
        // The keystone is set after the lintel fill so it replaces the lintel's middle block. The
        // lantern hangs directly beneath it inside the arch.
        Build.set(level, px, FLOOR + 5, pz, SOUL_LANTERN_HANGING);
    }

    /** A quiet grid of light blocks just under the dome — even dim, still readable. */
    private void lightGrid(class_3218 level) {
        // Steps of 8 from -R give -30, -22, ..., 26. Only points within R - 2 = 28 get a light, at
        // y -26, below the lowest ceiling of -20.
        for (int dx = -R; dx <= R; dx += 8)
            for (int dz = -R; dz <= R; dz += 8)
                if (Math.sqrt((double) dx * dx + dz * dz) <= R - 2)
                    Build.set(level, CX + dx, FLOOR + 8, CZ + dz, LIGHT);
    }
}
