package com.ralnorex.olympe.world;

import com.ralnorex.olympe.world.room.GodRooms;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2771;
import net.minecraft.class_3218;

/**
 * Assembles the static, destructible tower. Every block position is absolute world
 * coordinates derived below from a single centre column (CX, CZ).
 *
 * Composition (bottom → top):
 *  • Podium — stepped marble plinth with the grand staircase at +Z.
 *  • 13 floor rings — colonnade + frieze + core; on drum changes a tapering
 *    roof-skirt and a ring of turrets are added.
 *  • Roof — terrace ring + the great dome, with a cupola and the apex column.
 */
public final class TowerBuilder {

    // ---- centre column & ground ---------------------------------------------------------
    private static final int FH = OlympeMap.FLOOR_HEIGHT;
    /**
     * Every position in this class is an offset added to CX and CZ. buildTurret tests its spots
     * against them to tell diagonal from axial.
     */
    private static final int CX = 0;
    private static final int CZ = 0;
    private static final int BASE = 95;          // first floor Y

    /** The 16 cells of a 5×5 square ring, listed in order around it. */
    private static final int[][] RING = {
            {-2,-2},{-1,-2},{0,-2},{1,-2},{2,-2},{2,-1},{2,0},{2,1},{2,2},
            {1,2},{0,2},{-1,2},{-2,2},{-2,1},{-2,0},{-2,-1}
    };

    // ---- palette ------------------------------------------------------------------------
    private static final class_2680 MARBLE   = class_2246.field_9978.method_9564();
    private static final class_2680 WALL     = class_2246.field_23868.method_9564();
    private static final class_2680 LINTEL   = class_2246.field_10153.method_9564();
    private static final class_2680 TRIM     = class_2246.field_10044.method_9564();
    private static final class_2680 COLUMN   = Build.pillar(class_2246.field_10437, class_2350.class_2351.field_11052);
    private static final class_2680 CALCITE  = class_2246.field_27114.method_9564();
    private static final class_2680 GOLD     = class_2246.field_10205.method_9564();
    private static final class_2680 LAMP     = class_2246.field_10174.method_9564();
    private static final class_2680 LIGHT    = class_2246.field_31037.method_9564();
    private static final class_2680 LANTERN  = class_2246.field_16541.method_9564();
    private static final class_2680 BALUSTRADE =
            class_2246.field_10601.method_9564().method_11657(class_2741.field_12485, class_2771.field_12679);
    private static final class_2680 ROOF     = class_2246.field_10104.method_9564();
    private static final class_2680 ROOF_ACCENT = class_2246.field_10415.method_9564();
    private static final class_2680 TEAL     = class_2246.field_10135.method_9564();
    private static final class_2680 TEAL_DARK = class_2246.field_10297.method_9564();
    private static final class_2680 DOME_PANEL = class_2246.field_9978.method_9564();
    private static final class_2680 DOME_RIB = class_2246.field_23868.method_9564();
    private static final class_2680 DOME_RIM = class_2246.field_10415.method_9564();
    private static final class_2680 AIR      = class_2246.field_10124.method_9564();

    /**
     * Returns the RING array itself, so writes by a caller change it for every later call.
     */
    public static int[][] spiralRing() {
        return RING;
    }

    /** Builds the whole static tower. */
    public void buildAll(class_3218 level) {
        buildPodium(level);
        for (int f = 0; f < OlympeMap.TOWER_FLOORS; f++) {
            buildFloor(level, f);
        }
        buildRoof(level);
    }

    /** One floor ring at its Y band. */
    public void buildFloor(class_3218 level, int f) {
        int r = OlympeMap.drumRadius(f);
        int y0 = OlympeMap.floorBaseY(f);

        // Clearing runs first so the newel, room decoration and shrine placed later are not
        // erased. It starts at y0 + 1, leaving the deck, and stops at radius r − 1, leaving the
        // rim to the colonnade.
        clearInterior(level, y0, r);
        // Plain marble deck + calcite lip around the rim.
        disc(level, y0, r, MARBLE);
        ringOutline(level, y0, r, CALCITE);

        // Roof of the drum beneath this floor.
        if (f > 0 && drumIndex(f) != drumIndex(f - 1)) {
            // This runs only at f = 4 and f = 8, where drumIndex changes. prevR is the wider
            // radius of the floor below, and the skirt fills the ring between the two radii.
            buildRoofSkirt(level, y0, OlympeMap.drumRadius(f - 1), r);
        }

        // Central newel (a 3×3 column core) and the colonnade ring with its frieze.
        buildNewel(level, f);
        buildColonnade(level, y0, r, Pantheon.atFloor(f));

        lighting(level, y0, r);
        GodRooms.decorate(level, f);
        buildShrine(level, f, r);
        // Floor 12 gets no elevator station.
        if (f < 12) {
            buildElevatorStation(level, f);
        }
        if (f == 0) {
            buildEntrance(level, y0, r);
        }
    }

    /** Elevator station blocks placed just south of the core. */
    private void buildElevatorStation(class_3218 level, int f) {
        int y0 = OlympeMap.floorBaseY(f);
        // z + 3 is one cell south of the newel's ±1 footprint.
        Build.set(level, CX, y0, CZ + 3, TRIM);
        Build.set(level, CX + 2, y0, CZ + 3, GOLD);
        Build.set(level, CX + 2, y0 + 1, CZ + 3, class_2246.field_10224.method_9564());
        // floors above the ground floor get extra blocks on the far side
        if (f > 0) {
            Build.set(level, CX - 2, y0, CZ + 3, class_2246.field_10085.method_9564());
            Build.set(level, CX - 2, y0 + 1, CZ + 3, class_2246.field_10582.method_9564());
        }
    }

    /** Drum index 0..2 for the roofline/colonnade style band a floor belongs to. */
    private static int drumIndex(int f) {
        // Floors 0–3, 4–7 and 8–12 form the three drums, matching the 13 floors built in buildAll.
        if (f <= 3) return 0;
        if (f <= 7) return 1;
        return 2;
    }

    private static boolean inDisc(int dx, int dz, int r) {
        // The +0.5 takes in cells whose centre lies just past radius r. For r = 2 the bound is
        // 6.25, so (2,1) with 5 is inside and (2,2) with 8 is not.
        return dx * dx + dz * dz <= (r + 0.5) * (r + 0.5);
    }

    private void disc(class_3218 level, int y, int r, class_2680 state) {
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                if (inDisc(dx, dz, r)) {
                    Build.set(level, CX + dx, y, CZ + dz, state);
                }
            }
        }
    }

    /** Carve the footprint's column space for the full floor height. */
    private void clearInterior(class_3218 level, int y0, int r) {
        for (int dx = -(r - 1); dx <= r - 1; dx++) {
            for (int dz = -(r - 1); dz <= r - 1; dz++) {
                if (inDisc(dx, dz, r - 1)) {
                    Build.fill(level, CX + dx, y0 + 1, CZ + dz, CX + dx, y0 + FH - 1, CZ + dz, AIR);
                }
            }
        }
    }

    /** Trace the perimeter ring (cells whose distance from centre is within the wall band), sorted by angle. */
    private List<int[]> outline(int r) {
        List<int[]> l = new ArrayList<>();
        // Keeps cells with (r − 0.5)² < d² ≤ (r + 0.5)², which are exactly the cells inside
        // inDisc(r) but outside inDisc(r − 1): a one-cell-thick rim of the disc.
        double lo = (r - 0.5) * (r - 0.5), hi = (r + 0.5) * (r + 0.5);
        for (int dx = -r - 1; dx <= r + 1; dx++) {
            for (int dz = -r - 1; dz <= r + 1; dz++) {
                double d2 = dx * dx + dz * dz;
                if (d2 > lo && d2 <= hi) l.add(new int[]{dx, dz});
            }
        }
        // Sorting by atan2 makes list order follow the circle, so index steps such as j % colStep
        // or j += 8 are spaced along the perimeter. Cells at equal angles keep their scan order
        // because List.sort is stable.
        l.sort(Comparator.comparingDouble(c -> Math.atan2(c[1], c[0])));
        return l;
    }

    private void ringOutline(class_3218 level, int y, int r, class_2680 state) {
        for (int[] c : outline(r)) Build.set(level, CX + c[0], y, CZ + c[1], state);
    }

    // ======================================================================================
    // Podium
    // ======================================================================================
    public void buildPodium(class_3218 level) {
        int py = BASE - OlympeMap.PODIUM_HEIGHT; // stylobate at Y 92
        // Tiers at Y 93, 94, 95 shrink by two in radius each, leaving a two-wide step on every
        // level. The top tier is at BASE.
        disc(level, py + 1, 30, MARBLE); ringOutline(level, py + 1, 30, CALCITE);
        disc(level, py + 2, 28, MARBLE); ringOutline(level, py + 2, 28, CALCITE);
        disc(level, py + 3, 26, MARBLE); ringOutline(level, py + 3, 26, CALCITE);

        buildGrandStairs(level);
        buildPortico(level);
    }

    private void buildGrandStairs(class_3218 level) {
        int top = BASE;                          // stair top flush with the first floor
        // Landing in front of the tower, full width between the balustrades.
        for (int dx = -7; dx <= 7; dx++) {
            Build.fill(level, CX + dx, top - 2, CZ + 25, CX + dx, top, CZ + 31, MARBLE);
        }
        // three stair rows, each one block lower toward +Z, on solid marble
        for (int dx = -7; dx <= 7; dx++) {
            Build.fill(level, CX + dx, top - 2, CZ + 32, CX + dx, top - 1, CZ + 32, MARBLE);
        }
        stairRow(level, -7, 7, top, 32);
        for (int dx = -7; dx <= 7; dx++) {
            Build.fill(level, CX + dx, top - 2, CZ + 33, CX + dx, top - 1, CZ + 34, MARBLE);
        }
        // This stair at z + 34, Y 94 replaces the top marble just filled there, while z + 33 stays
        // a flat marble tread. The row at z + 36 does the same one block lower.
        stairRow(level, -7, 7, top - 1, 34);
        for (int dx = -7; dx <= 7; dx++) {
            Build.fill(level, CX + dx, top - 2, CZ + 35, CX + dx, top - 2, CZ + 36, MARBLE);
        }
        stairRow(level, -7, 7, top - 2, 36);

        // Stone balustrades along both stair flanks.
        for (int side = -1; side <= 1; side += 2) {
            // At ±8 the balustrades sit just outside the 15-wide (−7..7) stair.
            int x = CX + side * 8;
            Build.fill(level, x, top - 2, CZ + 25, x, top, CZ + 32, CALCITE);
            Build.fill(level, x, top - 2, CZ + 33, x, top - 1, CZ + 35, CALCITE);
            Build.set(level, x, top + 1, CZ + 25, TRIM);
            Build.set(level, x, top + 1, CZ + 28, TRIM);
            Build.set(level, x, top + 1, CZ + 31, TRIM);
        }
        // a pair of gold-topped plinths on either side of the stair foot
        for (int side = -1; side <= 1; side += 2) {
            int x = CX + side * 10;
            // Filling from x to x + side makes each plinth 2×2, with gold on one diagonal.
            Build.fill(level, x, top - 2, CZ + 38, x + side, top - 1, CZ + 39, CALCITE);
            Build.set(level, x, top, CZ + 38, GOLD);
            Build.set(level, x + side, top, CZ + 39, GOLD);
            Build.set(level, x, top + 1, CZ + 38, class_2246.field_17350.method_9564());
            Build.set(level, x + side, top + 1, CZ + 39, class_2246.field_17350.method_9564());
        }
    }

    private void stairRow(class_3218 level, int dx0, int dx1, int y, int dz) {
        for (int dx = dx0; dx <= dx1; dx++) {
            // treads descend toward +Z, i.e. stairs facing north
            Build.set(level, CX + dx, y, CZ + dz, Build.stair(class_2246.field_10245, class_2350.field_11043, false));
        }
    }

    /** Antique peristyle portico in front of the tower. */
    private void buildPortico(class_3218 level) {
        int base = BASE + 1;                     // porch floor Y 96
        int[] cols = {-6, -3, 3, 6};             // front rank (z CZ+27), second rank (z CZ+30)
        for (int zc : new int[]{27, 30}) {
            for (int xc : cols) {
                Build.set(level, CX + xc, base, CZ + zc, TRIM);
                Build.column(level, CX + xc, base + 1, base + 6, CZ + zc, COLUMN);
                Build.set(level, CX + xc, base + 7, CZ + zc, TRIM);
            }
        }
        // roof of the portico + pediment fascia along its front edge (z = 31)
        for (int dx = -7; dx <= 7; dx++) {
            Build.fill(level, CX + dx, base + 8, CZ + 25, CX + dx, base + 8, CZ + 31, LINTEL);
        }
        int fy = base + 9;
        // The pediment narrows through 15, 11 and 7 wide, then a 3-wide trim and one gold block at
        // fy + 4.
        for (int dx = -7; dx <= 7; dx++) Build.set(level, CX + dx, fy, CZ + 31, WALL);
        for (int dx = -5; dx <= 5; dx++) Build.set(level, CX + dx, fy + 1, CZ + 31, WALL);
        for (int dx = -3; dx <= 3; dx++) Build.set(level, CX + dx, fy + 2, CZ + 31, WALL);
        // gold finial above the apex
        for (int dx = -1; dx <= 1; dx++) Build.set(level, CX + dx, fy + 3, CZ + 31, TRIM);
        Build.set(level, CX, fy + 4, CZ + 31, GOLD);
        // gold blocks flanking the pediment
        Build.set(level, CX - 7, fy + 1, CZ + 31, GOLD);
        Build.set(level, CX + 7, fy + 1, CZ + 31, GOLD);
        // hanging lanterns under the portico roof
        class_2680 hanging = class_2246.field_16541.method_9564().method_11657(class_2741.field_16561, true);
        Build.set(level, CX - 4, base + 7, CZ + 28, hanging);
        Build.set(level, CX + 4, base + 7, CZ + 28, hanging);
    }

    // ======================================================================================
    // Floor columns
    // ======================================================================================

    private void buildNewel(class_3218 level, int f) {
        int y0 = OlympeMap.floorBaseY(f);
        int y1 = OlympeMap.floorBaseY(f + 1);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                Build.column(level, CX + dx, y0, y1, CZ + dz, COLUMN);
            }
        }
    }

    /**
     * The arcade: a column every colStep wall cells with a low wall and balustrade
     * between, open above, crowned by a lintel frieze with the god's accent block.
     */
    private void buildColonnade(class_3218 level, int y0, int r, Pantheon god) {
        List<int[]> ring = outline(r);
        int n = ring.size();
        // Column every ~4 blocks of perimeter keeps the open arcade legible as the ring shrinks.
        int colStep = Math.max(3, (int) Math.round(n / (2 * Math.PI * r / 4.0)));
        class_2680 accent = god.friezeBlock();
        for (int j = 0; j < n; j++) {
            int x = CX + ring.get(j)[0], z = CZ + ring.get(j)[1];
            if (j % colStep == 0) {
                Build.set(level, x, y0 + 1, z, TRIM);
                Build.column(level, x, y0 + 2, y0 + FH - 3, z, COLUMN);
                Build.set(level, x, y0 + FH - 2, z, TRIM);
            } else {
                Build.set(level, x, y0 + 1, z, WALL);
                Build.set(level, x, y0 + 2, z, BALUSTRADE);
                // The rim lies outside clearInterior's radius, so the open bays between columns
                // are emptied here.
                Build.fill(level, x, y0 + 3, z, x, y0 + FH - 2, z, AIR);
            }
            // frieze along the top of the floor; an accent block every 8 positions
            Build.set(level, x, y0 + FH - 1, z, j % 8 == 4 ? accent : LINTEL);
        }
    }

    /** On the step between drums: a tapering roof-skirt and eight turrets. */
    private void buildRoofSkirt(class_3218 level, int yTop, int prevR, int curR) {
        // roof ring where the lower drum's terrace recedes
        for (int dx = -prevR; dx <= prevR; dx++) {
            for (int dz = -prevR; dz <= prevR; dz++) {
                if (inDisc(dx, dz, prevR) && !inDisc(dx, dz, curR)) {
                    Build.set(level, CX + dx, yTop, CZ + dz, ROOF);
                }
            }
        }
        // stair tiers stepping down and outward from the lower drum's rim
        for (int k = 1; k <= 4; k++) {
            // Each tier is one cell further out and one block lower: k = 1 at prevR + 1 on yTop, k
            // = 4 at prevR + 4 on yTop − 3.
            int rr = prevR + k;
            int yy = yTop - k + 1;
            for (int[] c : outline(rr)) {
                // outward picks the dominant axis, and the opposite side turns each stair toward
                // the centre.
                class_2350 in = outward(c[0], c[1]).method_10153();
                Build.set(level, CX + c[0], yy, CZ + c[1], Build.stair(class_2246.field_10089, in, false));
            }
        }
        // fascia ring where the skirt meets the next drum
        ringOutline(level, yTop, curR + 1, ROOF_ACCENT);

        // turrets at 8 points; the diagonal ones are one block shorter
        int tr = (prevR + curR) / 2;
        // Scales the diagonal spots so they sit at about the same radius as the axial ones: tr =
        // 10 gives d = 7.
        int d = (int) Math.round(tr / Math.sqrt(2));
        int[][] spots = {{d,d},{-d,d},{d,-d},{-d,-d},{tr,0},{-tr,0},{0,tr},{0,-tr}};
        for (int[] s : spots) {
            buildTurret(level, CX + s[0], yTop, CZ + s[1]);
        }
    }

    private void buildTurret(class_3218 level, int x, int baseY, int z) {
        Build.set(level, x, baseY + 1, z, TRIM);
        Build.column(level, x, baseY + 2, (x != CX && z != CZ) ? baseY + 4 : baseY + 5, z, WALL);
        // Diagonal turrets (off both centre axes) are capped at baseY + 4, axial ones at baseY +
        // 5. This test matches the height used for the column above.
        int capBase = (x != CX && z != CZ) ? baseY + 4 : baseY + 5;
        miniDome(level, x, capBase, z, 2, TEAL);
        Build.set(level, x, capBase + 3, z, GOLD); // finial
    }

    private void miniDome(class_3218 level, int cx, int baseY, int cz, int r, class_2680 shell) {
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                double d = Math.sqrt(dx * dx + dz * dz);
                if (d > r + 0.3) continue;
                // Cells may lie up to r + 0.3 out, beyond r, so the square root is clamped to 0
                // and they sit at the base. For r = 2: centre and (1,0) at h 2, (1,1) at h 1,
                // (2,0) and (2,1) at h 0.
                int h = (int) Math.round(Math.sqrt(Math.max(0, r * r - d * d)));
                Build.set(level, cx + dx, baseY + h, cz + dz, shell);
            }
        }
    }

    private static class_2350 outward(int dx, int dz) {
        // When |dx| equals |dz|, the cell resolves to east or west.
        if (Math.abs(dx) >= Math.abs(dz)) return dx >= 0 ? class_2350.field_11034 : class_2350.field_11039;
        return dz >= 0 ? class_2350.field_11035 : class_2350.field_11043;
    }

    /**
     * The local shrine: a calcite plinth with steps, the god's accent block on a trim
     * pedestal, and a lamp-topped column on each side.
     */
    private void buildShrine(class_3218 level, int f, int r) {
        int y0 = OlympeMap.floorBaseY(f);
        Pantheon god = Pantheon.atFloor(f);
        // The plinth spans zc ± 2, so its back edge is at −(r − 3), inside the rim at r.
        int zc = CZ - (r - 5);                   // just inside the colonnade on the north side
        // plinth
        Build.fill(level, CX - 2, y0 + 1, zc - 2, CX + 2, y0 + 1, zc + 2, CALCITE);
        Build.fill(level, CX - 1, y0 + 2, zc - 1, CX + 1, y0 + 2, zc + 1, MARBLE);
        // steps
        for (int dx = -1; dx <= 1; dx++) {
            Build.set(level, CX + dx, y0 + 1, zc + 3, Build.stair(class_2246.field_10451, class_2350.field_11043, false));
            // The upper step stands on the plinth's calcite edge at zc + 2, and the lower step
            // sits one cell further south. Together they climb toward the altar.
            Build.set(level, CX + dx, y0 + 2, zc + 2, Build.stair(class_2246.field_10451, class_2350.field_11043, false));
        }
        // the altar
        Build.set(level, CX, y0 + 3, zc, TRIM);
        Build.set(level, CX, y0 + 4, zc, god.accent());
        if (god == Pantheon.ZEUS) {
            Build.set(level, CX, y0 + 5, zc, class_2246.field_27171.method_9564());
        }
        // lamp columns either side
        for (int side = -1; side <= 1; side += 2) {
            // At ±4 the lamp columns stand clear of the 5-wide plinth.
            int x = CX + side * 4;
            Build.set(level, x, y0 + 1, zc, TEAL_DARK);
            Build.column(level, x, y0 + 2, y0 + 4, zc, COLUMN);
            Build.set(level, x, y0 + 5, zc, LAMP);
        }
    }

    /** The entrance: clear a 7-wide gate through the south wall of the lobby. */
    private void buildEntrance(class_3218 level, int y0, int r) {
        for (int[] c : outline(r)) {
            // Only south-side rim cells within 3 of the axis qualify, giving 7 cells. Clearing
            // stops at y0 + FH − 4, so the column heads and frieze above stay. This must run after
            // buildColonnade or the arcade would refill the gap.
            if (c[1] > 0 && Math.abs(c[0]) <= 3) {
                Build.fill(level, CX + c[0], y0 + 1, CZ + c[1], CX + c[0], y0 + FH - 4, CZ + c[1], AIR);
            }
        }
    }

    /** Ceiling lamps on a coarse grid + lanterns in the arcade. */
    private void lighting(class_3218 level, int y0, int r) {
        for (int dx = -r; dx <= r; dx += 7) {
            for (int dz = -r; dz <= r; dz += 7) {
                // The Chebyshev distance above 3 keeps ceiling lights off the 3×3 newel with a gap
                // to spare. The grid is anchored at −r, so its alignment shifts with each drum
                // radius.
                if (inDisc(dx, dz, r - 1) && Math.max(Math.abs(dx), Math.abs(dz)) > 3) {
                    Build.set(level, CX + dx, y0 + FH - 6, CZ + dz, LIGHT);
                }
            }
        }
        // lanterns on an inner ring
        List<int[]> ring = outline(r - 3);
        for (int j = 0; j < ring.size(); j += 8) {
            Build.set(level, CX + ring.get(j)[0], y0 + 1, CZ + ring.get(j)[1], LANTERN);
        }
    }

    // ======================================================================================
    // Roof: terrace + the great dome
    // ======================================================================================
    public void buildRoof(class_3218 level) {
        int y0 = OlympeMap.roofBaseY();
        int rc = 14;

        // terrace disc with a calcite rim
        disc(level, y0, rc, MARBLE);
        ringOutline(level, y0, rc, CALCITE);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                Build.set(level, CX + dx, y0 + 1, CZ + dz, TRIM);
            }
        }
        Build.set(level, CX, y0 + 2, CZ, LAMP); // lamp at the centre

        // low arcade around the terrace
        List<int[]> ring = outline(rc);
        int n = ring.size();
        // Dividing by 3 instead of 4 gives denser columns. The ratio lands near 3, which is also
        // the lower bound.
        int colStep = Math.max(3, (int) Math.round(n / (2 * Math.PI * rc / 3.0)));
        for (int j = 0; j < n; j++) {
            int x = CX + ring.get(j)[0], z = CZ + ring.get(j)[1];
            if (j % colStep == 0) {
                Build.set(level, x, y0 + 1, z, TRIM);
                Build.column(level, x, y0 + 2, y0 + 4, z, COLUMN);
            } else {
                Build.set(level, x, y0 + 1, z, BALUSTRADE);
                Build.fill(level, x, y0 + 2, z, x, y0 + 4, z, AIR);
            }
        }
        // This accent ring lies at radius 15 = R on the springing line. Cells exactly 15 away,
        // such as (15,0) or (9,12), get h = 0 and are later overwritten by DOME_RIM.
        ringOutline(level, y0 + OlympeMap.DOME_DRUM_HEIGHT, rc + 1, ROOF_ACCENT);

        // ---- the great dome: hemisphere of radius R over a drum of height 5 ----------------
        final int R = OlympeMap.DOME_RADIUS;
        int base = y0 + OlympeMap.DOME_DRUM_HEIGHT; // springing line
        int ribs = 16;
        for (int dx = -R; dx <= R; dx++) {
            for (int dz = -R; dz <= R; dz++) {
                double d = Math.sqrt(dx * dx + dz * dz);
                if (d > R) continue;
                int h = (int) Math.round(Math.sqrt(R * R - d * d));
                class_2680 s;
                if (d >= R - 1) s = DOME_RIM;
                else if (isRib(dx, dz, ribs)) s = DOME_RIB;
                else s = DOME_PANEL;
                Build.set(level, CX + dx, base + h, CZ + dz, s);
                // The second layer is skipped at h = 0 so the rim does not reach down into the
                // arcade at y0 + 4.
                if (h > 0) Build.set(level, CX + dx, base + h - 1, CZ + dz, s); // 2-thick carapace
            }
        }

        // lights under the dome on a coarse grid
        for (int dx = -rc; dx <= rc; dx += 5) {
            for (int dz = -rc; dz <= rc; dz += 5) {
                // The grid runs −14, −9, −4, 1, 6, 11, so it never hits the centre lamp column.
                if (inDisc(dx, dz, rc - 2)) Build.set(level, CX + dx, y0 + 4, CZ + dz, LIGHT);
            }
        }

        // cupola on the dome's crown
        int cb = base + R;                     // cupola floor ring
        // cb is the crown height: at d = 0, h = R, so the dome's top block is at base + R.
        for (int[] c : outline(2)) Build.column(level, CX + c[0], cb, cb + 2, CZ + c[1], COLUMN);
        disc(level, cb + 2, 2, MARBLE);
        // The cupola dome's centre cell is at cb + 6 (h = 3), the same height where the apex
        // column starts.
        miniDome(level, CX, cb + 3, CZ, 3, TEAL);
        // column up to the apex marker, topped by its blocks
        class_2338 apex = OlympeMap.apexMarker();
        Build.column(level, CX, cb + 6, apex.method_10264() - 1, CZ, COLUMN);
        Build.set(level, CX, apex.method_10264(), CZ, MARBLE);              // landing block
        Build.set(level, CX, apex.method_10264() + 1, CZ, class_2246.field_10455.method_9564());
        Build.set(level, CX, apex.method_10264() + 2, CZ, class_2246.field_27171.method_9564());
    }

    /** Whether a cell lies on one of ribCount straight ridges running from the crown to the rim. */
    private static boolean isRib(int dx, int dz, int ribCount) {
        double d = Math.sqrt(dx * dx + dz * dz);
        // All ribs meet at the crown, so cells closer than 1.5 stay panel rather than all turning
        // into rib.
        if (d < 1.5) return false;
        double ang = Math.atan2(dz, dx);
        double seg = 2 * Math.PI / ribCount;
        // Because 16 is even, both −π and π are rib angles, so there is no seam where atan2 wraps.
        double nearest = Math.round(ang / seg) * seg;
        // The angular gap times the distance approximates how far the cell lies from the ridge
        // line. Below 0.6 blocks that gives a line about one cell wide. With 16 ribs, seg is
        // 22.5°, so at d = 10 the cell must be within about 0.06 rad of a rib.
        return Math.abs(ang - nearest) * d < 0.6;
    }
}
