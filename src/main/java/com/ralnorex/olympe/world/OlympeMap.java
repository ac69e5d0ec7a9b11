package com.ralnorex.olympe.world;

import net.minecraft.class_1923;
import net.minecraft.class_2338;

/**
 * Source de vérité de la géographie d'Olympe. Toute coordonnée utile aux
 * autres modules vient d'ici (spawn, autel de la vendetta, Enfers...).
 */
public final class OlympeMap {

    private OlympeMap() {
    }

    // --- Centre et rayon de la région Olympe ---

    /** Centre X de la région ; la tour émerge exactement à l'origine monde. */
    public static final int CENTER_X = 0;
    /** Centre Z de la région. */
    public static final int CENTER_Z = 0;
    /** Rayon de la région Olympe, en blocs. */
    public static final int REGION_RADIUS_BLOCKS = 112;

    public static final long TERRAIN_SEED = 359376759688677L;

    // --- Altitudes structurantes ---

    /** Altitude de base du terrain. */
    public static final int BASE_Y = 62;
    /** Altitude de l'esplanade. */
    public static final int PLAZA_Y = 92;
    public static final int PLAZA_RADIUS = 52;
    public static final int PLAZA_BLEND = 14;
    /** Altitude maximale du massif. */
    public static final int MOUNTAIN_MAX_Y = 200;
    public static final int ROCK_LINE = 146;
    public static final int TREE_LINE = 128;

    // --- Architecture de la tour ---

    public static final int TOWER_FLOORS = 13;
    /** Période verticale d'un étage. */
    public static final int FLOOR_HEIGHT = 12;
    public static final int PODIUM_HEIGHT = 3;
    public static final int R_DRUM_A = 24;
    public static final int R_DRUM_B = 19;
    public static final int R_DRUM_C = 14;
    public static final int DOME_DRUM_HEIGHT = 5;
    public static final int DOME_RADIUS = 15;

    // --- Les Enfers (section souterraine de la région) ---

    public static final int ARENA_FLOOR_Y = -34;
    public static final int ARENA_RADIUS = 30;
    public static final int ARENA_WALL_HEIGHT = 14;

    /**
     * Floors 0–3 use 24, 4–7 use 19, and 8 and above use 14. Negative floors fall in the first
     * band.
     */
    public static int drumRadius(int floor) {
        if (floor <= 3) {
            return R_DRUM_A;
        }
        if (floor <= 7) {
            return R_DRUM_B;
        }
        return R_DRUM_C;
    }

    /** Altitude du sol de l'étage (0 = premier étage, au-dessus du socle). */
    public static int floorBaseY(int floor) {
        // Floor 0 starts at 92 + 3 = 95, and each floor adds 12, so floor 12 starts at 239.
        return PLAZA_Y + PODIUM_HEIGHT + floor * FLOOR_HEIGHT;
    }

    public static int roofBaseY() {
        // The roof sits where a fourteenth floor would: 95 + 13 × 12 = 251.
        return floorBaseY(TOWER_FLOORS);
    }

    /** Sommet du dôme, où la finition pose le marqueur de génération. */
    public static class_2338 apexMarker() {
        // 251 + 5 + 15 + 8 = 279. Generation, isGenerated and the verifier all read this position,
        // so changing any constant involved makes an existing map look ungenerated.
        return new class_2338(CENTER_X, roofBaseY() + DOME_DRUM_HEIGHT + DOME_RADIUS + 8, CENTER_Z);
    }

    /** Point d'apparition : sur l'esplanade, face à la tour. */
    public static class_2338 spawnPoint() {
        return new class_2338(CENTER_X, PLAZA_Y + 1, 46);
    }

    /** Réceptacle de la vendetta, sur le parvis des dieux. */
    public static class_2338 vendettaAltar() {
        // Five blocks east of spawnPoint, on the same row z = 46.
        return new class_2338(5, PLAZA_Y + 1, 46);
    }

    /** Pad d'arrivée dans les Enfers. */
    public static class_2338 arenaEntry() {
        return new class_2338(CENTER_X, ARENA_FLOOR_Y + 1, 20);
    }

    /** Trône de l'arène où apparaît Hadès. */
    public static class_2338 arenaBossSpawn() {
        return new class_2338(CENTER_X, ARENA_FLOOR_Y + 1, -9);
    }

    /** Portail du Styx, retour depuis les Enfers. */
    public static class_2338 arenaReturnPortal() {
        return new class_2338(20, ARENA_FLOOR_Y + 1, 20);
    }

    public static boolean inUnderworld(double x, double y, double z) {
        // Vertical band y −36..−10 inclusive, with a horizontal radius of 32, two more than
        // ARENA_RADIUS.
        if (y < ARENA_FLOOR_Y - 2 || y > ARENA_FLOOR_Y + 24) {
            return false;
        }
        double dx = x - CENTER_X;
        double dz = z - CENTER_Z;
        return dx * dx + dz * dz <= 32.0 * 32.0;
    }

    /** Bornes des chunks couvrant la région, −7..7 pour un rayon de 112. */
    public static int minChunkX() {
        // The arithmetic shift rounds toward negative infinity, unlike division, so −112 gives
        // chunk −7 rather than −6.
        return (CENTER_X - REGION_RADIUS_BLOCKS) >> 4;
    }

    public static int maxChunkX() {
        return (CENTER_X + REGION_RADIUS_BLOCKS) >> 4;
    }

    public static int minChunkZ() {
        return (CENTER_Z - REGION_RADIUS_BLOCKS) >> 4;
    }

    public static int maxChunkZ() {
        return (CENTER_Z + REGION_RADIUS_BLOCKS) >> 4;
    }

    public static double distanceToCenter(int x, int z) {
        double dx = x - CENTER_X;
        double dz = z - CENTER_Z;
        return Math.sqrt(dx * dx + dz * dz);
    }

    /** Vrai si le point intéresse la région (avec un poil de marge pour les bords). */
    public static boolean inRegion(int x, int z) {
        // The +1.0 widens the disc by one block. chunkIntersectsRegion uses the same margin.
        return distanceToCenter(x, z) <= REGION_RADIUS_BLOCKS + 1.0;
    }

    /** Vrai sous l'emprise de la tour : rayon du plus grand tambour + marge. */
    public static boolean underTower(int x, int z) {
        // 24 + 8 = 32 blocks from the centre.
        return distanceToCenter(x, z) <= R_DRUM_A + 8.0;
    }

    public static class_1923 centerChunk() {
        return new class_1923(CENTER_X >> 4, CENTER_Z >> 4);
    }
}
