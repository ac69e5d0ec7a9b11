package com.ralnorex.olympe.world;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;

/**
 * Small ruins scattered around the map: camps (the first one with a Charon hint in its chest),
 * ruined shrines and cairns. The anchors come from a fixed seed, so they are the same on every
 * run.
 */
public final class MiniStructures {

    private static final class_2680 STONE = class_2246.field_10340.method_9564();
    private static final class_2680 BRICKS = class_2246.field_10056.method_9564();
    private static final class_2680 COBBLE = class_2246.field_10445.method_9564();
    private static final class_2680 CALCITE = class_2246.field_27114.method_9564();
    private static final class_2680 AIR = class_2246.field_10124.method_9564();
    private static final class_2680 COLUMN = Build.pillar(class_2246.field_10437, class_2350.class_2351.field_11052);
    private static final class_2680 LANTERN = class_2246.field_16541.method_9564();

    private final TerrainShaper terrain;
    /**
     * The anchors are filled once in the constructor and never changed.
     */
    private final int[][] anchors; // {x, z, type} where type 0=camp, 1=shrine, 2=cairn

    public MiniStructures(TerrainShaper terrain) {
        this.terrain = terrain;
        this.anchors = computeAnchors();
    }

    private int[][] computeAnchors() {
        NoiseField jitter = new NoiseField(359375936463138L);
        int n = 12;
        int[][] a = new int[n][3];
        for (int i = 0; i < n; i++) {
            // Twelve anchors sit 30° apart, rotated by 0.3 rad, around world (0, 0) rather than
            // the lobby CENTER. Anchor 0 with r = 68 lands at (65, 20).
            double ang = 2 * Math.PI * i / n + 0.3;
            // If hash01 returns 0..1, r spans 68 to 102.
            double r = 68 + jitter.hash01(i, 0) * 34;
            a[i][0] = (int) Math.round(r * Math.cos(ang));
            a[i][1] = (int) Math.round(r * Math.sin(ang));
            // Types cycle camp, shrine, cairn, so index 0 is always a camp, and the Charon hint
            // relies on that.
            a[i][2] = i % 3;
        }
        return a;
    }

    public int count() {
        return anchors.length;
    }

    /** Carve anchor {@code index} if it lies inside the map region. Overwrites terrain with a flat pad. */
    public void place(class_3218 level, int index) {
        // index must be in 0..count()-1.
        int x = anchors[index][0], z = anchors[index][1], type = anchors[index][2];
        // Anchors outside the region are skipped. If anchor 0 is skipped, no chest gets the hint.
        if (!OlympeMap.inRegion(x, z)) return;
        int y = terrain.surfaceY(x, z);
        switch (type) {
            case 0 -> camp(level, x, y, z, index == 0);
            case 1 -> ruinedShrine(level, x, y, z);
            default -> cairn(level, x, y, z);
        }
    }

    public void placeAll(class_3218 level) {
        for (int i = 0; i < anchors.length; i++) place(level, i);
    }

    /** Level a disc at {@code padY}: fill hollows with stone, lay a floor of {@code floor} and clear the space above. */
    private void flatten(class_3218 level, int cx, int cz, int r, int padY, class_2680 floor) {
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                if (dx * dx + dz * dz > r * r) continue;
                int x = cx + dx, z = cz + dz;
                int s = terrain.surfaceY(x, z);
                // This only raises low columns. Higher ground is cut only by the air clear up to
                // padY+4, so taller terrain keeps its top.
                if (s < padY) Build.fill(level, x, s + 1, z, x, padY, z, STONE); // infill the hollow
                Build.set(level, x, padY, z, floor);
                Build.fill(level, x, padY + 1, z, x, padY + 4, z, AIR);          // clear the air above
            }
        }
    }

    private void camp(class_3218 level, int cx, int y, int cz, boolean charonHint) {
        flatten(level, cx, cz, 3, y, COBBLE);
        int f = y + 1;
        Build.set(level, cx, f, cz, class_2246.field_17350.method_9564());
        Build.set(level, cx + 2, f, cz, class_2246.field_9980.method_9564());
        Build.set(level, cx - 2, f, cz, class_2246.field_10181.method_9564()
            .method_11657(class_2741.field_12481, class_2350.field_11035));
        Build.set(level, cx, f, cz + 2, class_2246.field_10034.method_9564()
            .method_11657(class_2741.field_12481, class_2350.field_11043));
        // The chest must already be set so that its block entity exists. Anything other than a
        // chest entity here skips the hint.
        if (charonHint && level.method_8321(new class_2338(cx, f, cz + 2)) instanceof class_2595 chest) {
            chest.method_5447(13, new class_1799(class_1802.field_8397)); // the hint goes in the chest's middle slot
        }
        Build.set(level, cx + 1, f, cz + 1, Build.stair(class_2246.field_10569, class_2350.field_11039, false));
        Build.set(level, cx - 1, f, cz - 1, Build.stair(class_2246.field_10569, class_2350.field_11034, false));
    }

    private void ruinedShrine(class_3218 level, int cx, int y, int cz) {
        flatten(level, cx, cz, 3, y, CALCITE);
        // four columns of varying height
        int[][] cols = {{-2, -2, 4}, {2, -2, 2}, {-2, 2, 3}, {2, 2, 5}};
        for (int[] c : cols) {
            int x = cx + c[0], z = cz + c[1], h = c[2];
            Build.set(level, x, y + 1, z, class_2246.field_10044.method_9564());
            // Each shaft runs from y+2 to y+1+h on a base at y+1, so the tops reach y+3 to y+6.
            // Shafts above y+4 rise past the cleared space.
            Build.column(level, x, y + 2, y + 1 + h, z, COLUMN);
        }
        Build.set(level, cx, y + 1, cz, class_2246.field_10044.method_9564());
        Build.set(level, cx, y + 2, cz, LANTERN);
    }

    private void cairn(class_3218 level, int cx, int y, int cz) {
        flatten(level, cx, cz, 2, y, BRICKS);
        // The cap on the next line replaces the top brick at y+4.
        Build.column(level, cx, y + 1, y + 4, cz, BRICKS);
        Build.set(level, cx, y + 4, cz, class_2246.field_10552.method_9564());
        Build.set(level, cx, y + 5, cz, LANTERN);
    }
}
