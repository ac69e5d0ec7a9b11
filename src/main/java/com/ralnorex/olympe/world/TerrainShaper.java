package com.ralnorex.olympe.world;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2902;
import net.minecraft.class_3218;

/**
 * The sculptor of the mountain. Turns the chunks into a plateau mass: a flat plaza on top (where we build
 * the agora), a slope whose height grows with distance and is broken by ridged noise, and a tapering bottom
 * underneath.
 */
public final class TerrainShaper {

    // -- palette (cached block states) --
    private static final class_2680 AIR = class_2246.field_10124.method_9564();
    private static final class_2680 STONE = class_2246.field_10340.method_9564();
    private static final class_2680 DEEPSLATE = class_2246.field_28888.method_9564();
    private static final class_2680 TUFF = class_2246.field_27165.method_9564();
    private static final class_2680 BLACKSTONE = class_2246.field_23869.method_9564();
    private static final class_2680 DIRT = class_2246.field_10566.method_9564();
    private static final class_2680 COARSE = class_2246.field_10253.method_9564();
    private static final class_2680 GRASS = class_2246.field_10219.method_9564();
    private static final class_2680 SNOW_BLOCK = class_2246.field_10491.method_9564();
    private static final class_2680 PACKED_ICE = class_2246.field_10225.method_9564();
    private static final class_2680 GRAVEL = class_2246.field_10255.method_9564();
    private static final class_2680 ANDESITE = class_2246.field_10115.method_9564();
    private static final class_2680 GRANITE = class_2246.field_10474.method_9564();
    private static final class_2680 DIORITE = class_2246.field_10508.method_9564();
    private static final class_2680 PODZOL = class_2246.field_10520.method_9564();
    private static final class_2680 PAVING = class_2246.field_10360.method_9564();
    private static final class_2680 PAVING2 = class_2246.field_10093.method_9564();

    /**
     * Each field has its own seed, so land shape, rock colour and snow depth each follow their own
     * pattern.
     */
    private final NoiseField land = new NoiseField(OlympeMap.TERRAIN_SEED);
    private final NoiseField rock = new NoiseField(359375985650409L);
    private final NoiseField snow = new NoiseField(359375853523200L);

    /** The surface height at a column: 92 across the plaza, rising with distance outside it. */
    public int surfaceY(int x, int z) {
        // 52 is the plaza radius shared with paintColumn and bottomY. The plaza is flat and the
        // blend zone starts at that edge.
        double d = OlympeMap.distanceToCenter(x, z);
        if (d <= OlympeMap.PLAZA_RADIUS) {
            return OlympeMap.PLAZA_Y;
        }

        double span = 60.0;
        // t runs from 0 at the plaza edge to 1 at distance 112. For example, d = 82 gives t = 0.5.
        final double t = clamp((d - OlympeMap.PLAZA_RADIUS) / span, 0.0, 1.0);
        final double macro = land.fbm(x, z, 4, 1.0 / 70.0);            // gentle large masses
        final double ridge = land.ridged(x, z, 4, 1.0 / 55.0);         // sharp ridgelines
        final double detail = land.fbm(x + 1000, z - 1000, 3, 1.0 / 22.0);

        // Radial envelope rising from the plaza height.
        double amplitude = 108.0;
        // The exponent 1.25 keeps the rise slow near the plaza. For t = 0.5 the envelope is about
        // 0.42 of its full height.
        double radial = Math.pow(t, 1.25);
        double h = OlympeMap.PLAZA_Y + radial * amplitude * (0.55 + 0.45 * macro)
                + ridge * 26.0 * t
                + (detail - 0.5) * 14.0;

        // Keep the rim of the plaza blending up from 92 so there is no cliff at the edge.
        double blendEnd = OlympeMap.PLAZA_RADIUS + OlympeMap.PLAZA_BLEND;
        if (d < blendEnd) {
            // At d = 59, b = 0.5 and the height is halfway between 92 and the noisy value.
            double b = (d - OlympeMap.PLAZA_RADIUS) / OlympeMap.PLAZA_BLEND; // 0 at plaza edge → 1 inland
            h = lerp(OlympeMap.PLAZA_Y, h, smooth(clamp(b, 0.0, 1.0)));
        }
        // Because of the clamp, every surface outside the plaza lies between 66 and 218.
        return (int) Math.round(clamp(h, 66.0, 218.0));
    }

    /** The lowest solid block at a column: where the island tapers off into its underside. */
    public int bottomY(int x, int z) {
        double d = OlympeMap.distanceToCenter(x, z);
        // The taper uses the distance from the centre, not from the plaza edge, and is complete at
        // 112.
        double t = clamp(d / OlympeMap.REGION_RADIUS_BLOCKS, 0.0, 1.0);
        double drip = land.fbm(x - 3000, z + 3000, 3, 1.0 / 34.0);
        // With drip = 0 the bottom is y = 20 at the centre and y = 52 at distance 112 and beyond.
        double bottom = OlympeMap.BASE_Y - (10.0 + 32.0 * (1.0 - t) + drip * 20.0);
        // Under the plaza the bottom blends down toward a deep root floor.
        if (d < OlympeMap.PLAZA_RADIUS) {
            double rootFloor = -46.0 - drip * 8.0;
            // Blending is full inside 38 and fades to nothing at 52, so the bottom meets the outer
            // curve without a step.
            double blend = smooth(clamp((OlympeMap.PLAZA_RADIUS - d) / 14.0, 0.0, 1.0));
            bottom = lerp(bottom, rootFloor, blend);
        }
        return (int) Math.round(bottom);
    }

    /**
     * Paints one column: blackstone underside, stone body, surface skin, snow, and clears the vanilla
     * terrain above the surface.
     */
    public void paintColumn(class_3218 level, int x, int z) {
        final int top = surfaceY(x, z);
        final boolean plaza = OlympeMap.distanceToCenter(x, z) <= OlympeMap.PLAZA_RADIUS;
        // This is the heightmap value minus one, read before any block is changed so that it
        // reflects the original terrain.
        final int vanillaTop = level.method_8624(class_2902.class_2903.field_13202, x, z) - 1;

        // 1) Surface layer, the soil just under it, and the body down to y = 63.
        for (int y = top; y > OlympeMap.BASE_Y; y--) {
            // surfaceY is never below 66, so this loop always writes at least the blocks from 66
            // down to 63.
            class_2680 state;
            if (y == top) {
                state = plaza ? paving(x, z) : surfaceBlock(x, z, top);
            } else if (y >= top - 3 && !plaza) {
                // Outside the plaza the three blocks below the top are soil. On the plaza, paving
                // sits directly on body stone.
                state = subSurface(x, z, top);
            } else {
                state = bodyBlock(x, y, z);
            }
            Build.set(level, x, y, z, state);
        }

        // 2) The island's underside, from y = 62 down to its tapered bottom, filling only air.
        final int bottom = bottomY(x, z);
        // One mutable position is reused for every read in the loop.
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int y = OlympeMap.BASE_Y; y >= bottom; y--) {
            // Only air cells are filled, so solid blocks already present below 63 are kept. If the
            // bottom is above 62, nothing is written.
            if (level.method_8320(p.method_10103(x, y, z)).method_26215()) {
                Build.set(level, x, y, z, baseBlock(x, y, z, y == bottom));
            }
        }

        // 3) Clear everything vanilla built above our surface so the sky is ours again.
        int clearTop = Math.max(vanillaTop, top + 6);
        // Clearing goes at least 6 above the new top, even where the original terrain was lower.
        for (int y = top + 1; y <= clearTop; y++) {
            Build.set(level, x, y, z, AIR);
        }

        // 4) Snow on every column outside the plaza.
        if (!plaza) {
            // Snow has to follow the clearing, which would otherwise erase the layer at top + 1.
            placeSnow(level, x, top, z);
        }
    }

    /** Surface material by altitude and noise: graded belts from grassland up into ice and raw stone. */
    private class_2680 surfaceBlock(int x, int z, int top) {
        double r = rock.value(x * 0.35, z * 0.35);
        // The belts are tested from high to low. 146 is also the threshold subSurface uses, so
        // stony subsoil appears under the tundra and high country.
        if (top >= 164) { // high country: ice and stone, mostly snow
            if (r > 0.82) return PACKED_ICE;
            if (r > 0.55) return STONE;
            return SNOW_BLOCK;
        }
        if (top >= OlympeMap.ROCK_LINE) { // tundra: gravel and stone with snow
            if (r > 0.7) return GRAVEL;
            if (r > 0.45) return STONE;
            return SNOW_BLOCK;
        }
        if (r > 0.86) return COARSE;
        if (r > 0.72) return PODZOL;
        return GRASS;
    }

    private class_2680 subSurface(int x, int z, int top) {
        if (top >= OlympeMap.ROCK_LINE) {
            // The offset and scale differ from surfaceBlock's, so the gravel patches do not copy
            // the surface pattern.
            double r = rock.value(x * 0.4 + 50, z * 0.4 - 50);
            return r > 0.6 ? GRAVEL : STONE;
        }
        return DIRT;
    }

    /** Stone body with vein-like variation so cliffs are never uniform. */
    private class_2680 bodyBlock(int x, int y, int z) {
        // Feeding y into both coordinates slants the noise with height, which gives diagonal veins
        // instead of vertical ones.
        double r = rock.value(x * 0.13 + y * 0.07, z * 0.13 - y * 0.05);
        if (r > 0.9) return DIORITE;
        if (r > 0.8) return GRANITE;
        if (r > 0.68) return ANDESITE;
        return STONE;
    }

    /** Underside / island core: andesite and granite intrusions, tuff swirls, and the blackstone bottom. */
    private class_2680 baseBlock(int x, int y, int z, boolean underside) {
        // This is only true for the lowest cell, and that cell gets blackstone only if it was air.
        if (underside) return BLACKSTONE; // the lowest block of the column
        double r = rock.value(x * 0.11 - y * 0.06, z * 0.11 + y * 0.04);
        if (y < 8) {                       // deepslate at the very core
            return r > 0.72 ? TUFF : DEEPSLATE;
        }
        if (r > 0.86) return ANDESITE;
        if (r > 0.74) return GRANITE;
        return STONE;
    }

    private class_2680 paving(int x, int z) {
        // & 1 gives 0 or 1 for negative sums too (-3 & 1 = 1), where % 2 would give -1, so the
        // checkerboard continues across negative coordinates.
        return ((x + z) & 1) == 0 ? PAVING : PAVING2;
    }

    /** Noise-driven snow layers on the surface, heavier on the high slopes. */
    private void placeSnow(class_3218 level, int x, int top, int z) {
        // Packed ice and gravel surfaces take no snow.
        class_2680 surface = level.method_8320(new class_2338(x, top, z));
        // This reads back the surface placed in step 1, so it must run after that step.
        if (surface.method_27852(class_2246.field_10225) || surface.method_27852(class_2246.field_10255)) {
            return;
        }
        double s = snow.fbm(x, z, 3, 1.0 / 14.0);
        int layers;
        if (top >= OlympeMap.ROCK_LINE) { // high slopes: heavy drifts
            // For example, s = 0.5 gives 5 layers on high slopes and 2 layers below 146.
            layers = 3 + (int) Math.round(s * 4);
        } else {                          // lower slopes: a light dusting
            layers = 1 + (int) Math.round(s * 2);
        }
        // Snow layer states only allow 1 to 8, so the count is clamped before use.
        layers = Math.max(1, Math.min(8, layers));
        // A full 8 layers is replaced by a snow block.
        if (layers >= 8) {
            Build.set(level, x, top + 1, z, SNOW_BLOCK);
        } else {
            Build.set(level, x, top + 1, z, class_2246.field_10477.method_9564()
                    .method_11657(class_2741.field_12536, layers));
        }
    }

    /**
     * Returns lo when v is below it, otherwise the smaller of v and hi.
     */
    private static double clamp(double v, double lo, double hi) {
        return v < lo ? lo : Math.min(v, hi);
    }

    private static double lerp(double a, double b, double t) {
        return a + (b - a) * t;
    }

    /**
     * Smoothstep: 0 maps to 0, 0.5 to 0.5 and 1 to 1, with zero slope at both ends. Callers clamp
     * t to [0, 1] first.
     */
    private static double smooth(double t) {
        return t * t * (3 - 2 * t);
    }
}
