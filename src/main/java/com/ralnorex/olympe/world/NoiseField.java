package com.ralnorex.olympe.world;

/**
 * Bruit de valeur déterministe, sans état : la même graine donne toujours le
 * même relief. Le terrain, les forêts, les structures et la faune recalculent
 * leurs hauteurs à partir de lui au lieu de relire le monde. Chaque double
 * rendu est dans [0, 1].
 */
public final class NoiseField {

    private final long seed;

    public NoiseField(long seed) {
        this.seed = seed;
    }

    /** Un hachage uniforme de la case (x, z), dans [0, 1). */
    public double hash01(int x, int z) {
        // The top 53 bits make an exact double below 1.
        return (mix(x, z) >>> 11) * 0x1.0p-53;
    }

    /** Un entier uniforme de la case (x, z), dans [0, bound). */
    public int hashInt(int x, int z, int bound) {
        return (int) (hash01(x, z) * bound);
    }

    /**
     * Bruit de valeur : les hachages des quatre coins de la maille unité, lissés. A blend of
     * values in [0, 1) stays in [0, 1).
     */
    public double value(double x, double z) {
        int x0 = (int) Math.floor(x), z0 = (int) Math.floor(z);
        double tx = smooth(x - x0), tz = smooth(z - z0);
        double top = lerp(hash01(x0, z0), hash01(x0 + 1, z0), tx);
        double bottom = lerp(hash01(x0, z0 + 1), hash01(x0 + 1, z0 + 1), tx);
        return lerp(top, bottom, tz);
    }

    /**
     * Somme fractale : chaque octave double la fréquence et divise le poids par deux. The sum is
     * divided by the total weight, so it stays in [0, 1].
     */
    public double fbm(double x, double z, int octaves, double freq) {
        double sum = 0, weight = 0, amp = 1, f = freq;
        for (int o = 0; o < octaves; o++) {
            // Each octave is shifted so the lattices do not line up at the origin.
            sum += amp * value(x * f + o * 31.7, z * f - o * 17.3);
            weight += amp;
            amp *= 0.5;
            f *= 2;
        }
        return weight == 0 ? 0 : sum / weight;
    }

    /**
     * Bruit en crêtes : 1 au passage du bruit par 0,5, 0 à ses extrêmes, et affûté au carré.
     * Même normalisation que fbm.
     */
    public double ridged(double x, double z, int octaves, double freq) {
        double sum = 0, weight = 0, amp = 1, f = freq;
        for (int o = 0; o < octaves; o++) {
            double r = 1 - Math.abs(2 * value(x * f + o * 31.7, z * f - o * 17.3) - 1);
            sum += amp * r * r;
            weight += amp;
            amp *= 0.5;
            f *= 2;
        }
        return weight == 0 ? 0 : sum / weight;
    }

    /** SplitMix64 finaliser over the seed and both coordinates. */
    private long mix(int x, int z) {
        long h = seed ^ (x * 0x9E3779B97F4A7C15L) ^ (z * 0xC2B2AE3D27D4EB4FL);
        h = (h ^ (h >>> 30)) * 0xBF58476D1CE4E5B9L;
        h = (h ^ (h >>> 27)) * 0x94D049BB133111EBL;
        return h ^ (h >>> 31);
    }

    private static double smooth(double t) {
        return t * t * (3 - 2 * t);
    }

    private static double lerp(double a, double b, double t) {
        return a + (b - a) * t;
    }
}
