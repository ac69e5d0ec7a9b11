package com.ralnorex.olympe.world.room;

import com.ralnorex.olympe.world.Build;
import com.ralnorex.olympe.world.OlympeMap;
import com.ralnorex.olympe.world.Pantheon;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2771;
import net.minecraft.class_3218;

/**
 * Le contexte de décoration d'une salle : coordonnées relatives à l'axe du tambour,
 * Y=0 au plancher de l'étage.
 */
public final class RoomContext
{
    /**
     * All placement goes through set, which silently drops what canPlace refuses. Callers may draw
     * shapes past the walls, the centre or the corridor without checking bounds.
     */
    private final class_3218 level;
    private final Pantheon god;
    private final int floor;
    private final int radius;
    private final int baseY;

    RoomContext(class_3218 level, Pantheon god, int floor)
    {
        this.level = level;
        this.god = god;
        this.floor = floor;
        this.radius = OlympeMap.drumRadius(floor);
        this.baseY = OlympeMap.floorBaseY(floor);
    }

    public Pantheon god()
    {
        return god;
    }

    public int floor()
    {
        return floor;
    }

    /** Le rayon du tambour de l'étage. */
    public int radius()
    {
        return radius;
    }

    /** Le rayon utile, en deçà des murs. */
    public int innerRadius()
    {
        return radius - 2;
    }

    /** Hauteur de la salle, en blocs. */
    public int height()
    {
        return 12;
    }

    /** Distance horizontale à l'axe de la salle. */
    public double dist(int dx, int dz)
    {
        return Math.sqrt(dx * (double) dx + dz * (double) dz);
    }

    /** Un aléa déterministe, propre à l'étage. */
    public Random random()
    {
        // Every call builds a new generator with the same seed, so each call restarts the sequence
        // and a floor always gets the same layout. Floors differ only through floor + 1.
        return new Random(0x146d9ec1a0de5L ^ (36877L * (floor + 1)));
    }

    public boolean canPlace(int dx, int dy, int dz)
    {
        // Valid dy runs from 0 to height() - 1, i.e. 0 to 11.
        if (dy < 0 || dy > height() - 1) {
            return false;
        }
        // En deçà du rayon utile
        if (dist(dx, dz) > innerRadius() + 0.5) {
            return false;
        }
        // Le pilier central
        if (Math.max(Math.abs(dx), Math.abs(dz)) <= 3) {
            return false;
        }
        // Le corridor d'entrée
        if (dz <= -(radius - 9) && Math.abs(dx) <= 5) {
            return false;
        }
        // Le centre reste libre du sol jusqu'à mi-hauteur
        if (dy >= 1 && dy <= 5 && dist(dx, dz) < radius - 7) {
            return false;
        }
        return true;
    }

    public void set(int dx, int dy, int dz, class_2680 state)
    {
        if (!canPlace(dx, dy, dz)) {
            return;
        }
        // Un bloc porteur de fluide ne se pose qu'entre 1 et 4, près du mur
        if (!state.method_26227().method_15769() && (dy == 0 || dy > 4
            || dist(dx, dz) < radius - 6)) {
            return;
        }
        Build.set(level, dx, baseY + dy, dz, state);
    }

    public void fill(int dx0, int dy0, int dz0, int dx1, int dy1, int dz1, class_2680 state)
    {
        // Corners may come in any order. Both ends are inclusive, and every cell is still filtered
        // by set.
        int ax = Math.min(dx0, dx1), bx = Math.max(dx0, dx1);
        int ay = Math.min(dy0, dy1), by = Math.max(dy0, dy1);
        int az = Math.min(dz0, dz1), bz = Math.max(dz0, dz1);
        for (int x = ax; x <= bx; x++) {
            for (int y = ay; y <= by; y++) {
                for (int z = az; z <= bz; z++) {
                    set(x, y, z, state);
                }
            }
        }
    }

    public void column(int dx, int dy0, int dy1, int dz, class_2680 state)
    {
        fill(dx, dy0, dz, dx, dy1, dz, state);
    }

    /**
     * Les cases (dx, dz) de l'anneau de rayon `radius - inset`, triées par angle.
     */
    public List<int[]> wallRing(int inset)
    {
        int f = radius - inset;
        List<int[]> l = new ArrayList<>();
        // Worked: radius 20 and inset 3 give f = 17, keeping 16.5 < d ≤ 17.5. The test compares
        // squares, 272.25 < d² ≤ 306.25, with no square root.
        double bas = (f - 0.5) * (f - 0.5), haut = (f + 0.5) * (f + 0.5);
        for (int dx = -f - 1; dx <= f + 1; dx++) {
            for (int dz = -f - 1; dz <= f + 1; dz++) {
                double d2 = dx * (double) dx + dz * (double) dz;
                if (d2 > bas && d2 <= haut) {
                    l.add(new int[]{dx, dz});
                }
            }
        }
        // The list starts just past -π near the -x axis and runs through -z, +x and +z. Cells on
        // the -x axis (angle π) come last. The sort is stable, so equal angles keep scan order.
        l.sort(Comparator.comparingDouble(c -> Math.atan2(c[1], c[0])));
        return l;
    }

    public class_2680 stair(class_2248 bloc, class_2350 facing, boolean top)
    {
        return Build.stair(bloc, facing, top);
    }

    public class_2680 pillar(class_2248 bloc, class_2350.class_2351 axis)
    {
        return Build.pillar(bloc, axis);
    }

    public class_2680 leaves(class_2248 bloc)
    {
        var s = bloc.method_9564();
        // The property is set only if the block has it; other blocks come back in their default
        // state.
        return s.method_28498(class_2741.field_12514)
            ? s.method_11657(class_2741.field_12514, true)
            : s;
    }

    public class_2680 slab(class_2248 bloc, boolean top)
    {
        return bloc.method_9564()
            .method_11657(class_2741.field_12485, top ? class_2771.field_12679 : class_2771.field_12681);
    }

    public class_2680 air()
    {
        return class_2246.field_10124.method_9564();
    }
}
