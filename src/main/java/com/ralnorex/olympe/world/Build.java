package com.ralnorex.olympe.world;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_3218;

/**
 * Les outils de pose partagés par tous les bâtisseurs : un bloc, un pavé, une
 * colonne, et les états orientés (piliers, marches). Les états sont posés tels
 * quels, sans mise à jour des voisins.
 */
public final class Build {

    /**
     * Same flags as the apex marker in OlympeGenerator: notify listeners (2) and force the state
     * (16), so no neighbour update reshapes stairs, fences or fluids once placed.
     */
    private static final int FLAGS = 18;

    private Build() {
    }

    public static void set(class_3218 level, int x, int y, int z, class_2680 state) {
        level.method_8652(new class_2338(x, y, z), state, FLAGS);
    }

    public static void set(class_3218 level, class_2338 pos, class_2680 state) {
        level.method_8652(pos, state, FLAGS);
    }

    /** Pavé plein, bornes incluses ; les coins peuvent venir dans n'importe quel ordre. */
    public static void fill(class_3218 level, int x0, int y0, int z0, int x1, int y1, int z1, class_2680 state) {
        // TowerBuilder passes some corners high-to-low, so each axis is sorted first.
        int ax = Math.min(x0, x1), bx = Math.max(x0, x1);
        int ay = Math.min(y0, y1), by = Math.max(y0, y1);
        int az = Math.min(z0, z1), bz = Math.max(z0, z1);
        for (int x = ax; x <= bx; x++) {
            for (int y = ay; y <= by; y++) {
                for (int z = az; z <= bz; z++) {
                    set(level, x, y, z, state);
                }
            }
        }
    }

    /** Colonne verticale de y0 à y1 inclus. */
    public static void column(class_3218 level, int x, int y0, int y1, int z, class_2680 state) {
        fill(level, x, y0, z, x, y1, z, state);
    }

    /** L'état par défaut du bloc, couché selon l'axe donné (bûches, piliers, chaînes). */
    public static class_2680 pillar(class_2248 block, class_2350.class_2351 axis) {
        return block.method_9564().method_11657(class_2741.field_12496, axis);
    }

    /** Une marche tournée vers facing ; top la retourne sous le plafond. */
    public static class_2680 stair(class_2248 block, class_2350 facing, boolean top) {
        return block.method_9564()
                .method_11657(class_2741.field_12481, facing)
                .method_11657(class_2741.field_12518, top ? class_2756.field_12619 : class_2756.field_12617);
    }
}
