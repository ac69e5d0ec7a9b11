/*
 * Builds the Olympe region in stages on the server, doing a bounded amount of work per tick() call
 * so the build is spread over many ticks. A single phase field and a shared cursor drive the
 * build. tick() dispatches on the phase, each handler moves the cursor within its budget, and
 * advance() switches to the next phase and resets the cursor to 0. The terrain phase forces and
 * loads every chunk it paints. Those chunks stay forced through all later phases and are released
 * in the finalize phase, which also places the apex marker.
 */
package com.ralnorex.olympe.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2784;
import net.minecraft.class_3218;
import net.minecraft.class_5217;

/**
 * Ordonnanceur de la génération, étalé sur les ticks du serveur. Chaque phase
 * traite un budget de chunks par tick ; la progression est exposée via
 * statusLine().
 *
 * Ordre : terrain → forêts → mini-structures → tour (du socle au dôme) →
 * esplanade → Enfers → faune → finition.
 */
public final class OlympeGenerator {

    /**
     * Per-tick budgets. With n chunks in the list, terrain takes ceil(n/2) ticks and foliage takes
     * ceil(n/4).
     */
    private static final int TERRAIN_CHUNKS_PER_TICK = 2;
    private static final int FOLIAGE_CHUNKS_PER_TICK = 4;
    private static final int STRUCTURES_PER_TICK = 2;

    public enum Phase { TERRAIN, FOLIAGE, STRUCTURES, TOWER, PLAZA, UNDERWORLD, FAUNA, FINALIZE, DONE }

    private final class_3218 level;
    private final List<class_1923> chunks;
    /**
     * Packed positions of the chunks forced during terrain. The finalize phase unforces each one
     * and then empties the list.
     */
    private final List<Long> forced = new ArrayList<>();

    private final TerrainShaper terrain = new TerrainShaper();
    private final FoliageDecorator foliage;
    private final MiniStructures structures;
    private final Fauna fauna;
    private final TowerBuilder tower = new TowerBuilder();
    private final PlazaBuilder plaza = new PlazaBuilder();
    private final UnderworldBuilder underworld = new UnderworldBuilder();
    private final LobbyBuilder lobby = new LobbyBuilder();

    private Phase phase = Phase.TERRAIN;
    /**
     * Progress within the current phase: a chunk index for terrain and foliage, a structure index,
     * or a tower or underworld step. advance() resets it to 0.
     */
    private int cursor = 0;

    public OlympeGenerator(class_3218 level) {
        this.level = level;
        this.foliage = new FoliageDecorator(terrain);
        this.structures = new MiniStructures(terrain);
        this.fauna = new Fauna(terrain);
        // Computed once. Terrain and foliage both walk this same list in the same order, so the
        // cursor means the same chunk in both phases.
        this.chunks = buildChunkList();
    }

    /** Chunks 16×16 intersectant la région. */
    private List<class_1923> buildChunkList() {
        List<class_1923> list = new ArrayList<>();
        for (int cx = OlympeMap.minChunkX(); cx <= OlympeMap.maxChunkX(); cx++) {
            for (int cz = OlympeMap.minChunkZ(); cz <= OlympeMap.maxChunkZ(); cz++) {
                if (chunkIntersectsRegion(cx, cz)) {
                    list.add(new class_1923(cx, cz));
                }
            }
        }
        return list;
    }

    private static boolean chunkIntersectsRegion(int cx, int cz) {
        // Clamps the region centre into the chunk's 16×16 box to get the chunk's closest block to
        // the centre, then tests that block against the 113-block limit. Chunk (7,0) covers x
        // 112..127 and clamps to (112,0), at distance 112, so it is kept. Chunk (7,7) clamps to
        // (112,112), at about 158.4, so it is dropped.
        int minX = cx << 4, maxX = minX + 15, minZ = cz << 4, maxZ = minZ + 15;
        int nx = Math.max(minX, Math.min(OlympeMap.CENTER_X, maxX));
        int nz = Math.max(minZ, Math.min(OlympeMap.CENTER_Z, maxZ));
        return OlympeMap.distanceToCenter(nx, nz) <= OlympeMap.REGION_RADIUS_BLOCKS + 1.0;
    }

    public boolean isDone() {
        return phase == Phase.DONE;
    }

    public Phase phase() {
        return phase;
    }

    public String statusLine() {
        return switch (phase) {
            case TERRAIN -> "Terrain " + cursor + "/" + chunks.size() + " chunks";
            case FOLIAGE -> "Forêts " + cursor + "/" + chunks.size() + " chunks";
            case STRUCTURES -> "Structures " + cursor + "/" + structures.count();
            // Tower steps total TOWER_FLOORS + 2 = 15 (the podium, 13 floors and the dome). The
            // cursor runs from 0 to 14, so it is shown as 1/15 through 15/15.
            case TOWER -> "Tour, pas " + Math.min(cursor + 1, OlympeMap.TOWER_FLOORS + 2) + "/" + (OlympeMap.TOWER_FLOORS + 2);
            case PLAZA -> "Esplanade";
            case UNDERWORLD -> "Palais d'Hadès " + Math.min(cursor + 1, UnderworldBuilder.STEPS) + "/" + UnderworldBuilder.STEPS;
            case FAUNA -> "Faune";
            case FINALIZE -> "Finalisation";
            case DONE -> "Terminé";
        };
    }

    /** Un tick de travail de la phase courante. */
    public void tick() {
        switch (phase) {
            case TERRAIN -> tickTerrain();
            case FOLIAGE -> tickFoliage();
            case STRUCTURES -> tickStructures();
            case TOWER -> tickTower();
            case PLAZA -> tickPlaza();
            case UNDERWORLD -> tickUnderworld();
            case FAUNA -> tickFauna();
            case FINALIZE -> tickFinalize();
            case DONE -> {
            }
        }
    }

    private void tickTerrain() {
        int budget = TERRAIN_CHUNKS_PER_TICK;
        // The budget is decremented on every test, so a tick stops after two chunks or at the end
        // of the list, whichever comes first.
        while (budget-- > 0 && cursor < chunks.size()) {
            class_1923 cp = chunks.get(cursor);
            // The chunk is forced and loaded before any column is painted, and it stays forced
            // until finalize releases it.
            forceAndLoad(cp.field_9181, cp.field_9180);
            int bx0 = cp.field_9181 << 4, bz0 = cp.field_9180 << 4;
            for (int x = bx0; x < bx0 + 16; x++) {
                for (int z = bz0; z < bz0 + 16; z++) {
                    // Only columns within 113 blocks of the centre are painted. The corners of
                    // edge chunks that fall outside stay untouched.
                    if (OlympeMap.inRegion(x, z)) {
                        terrain.paintColumn(level, x, z);
                    }
                }
            }
            cursor++;
        }
        // Checked after the loop, so the phase switches in the same tick that handles the last
        // chunk. An empty list switches on the first tick.
        if (cursor >= chunks.size()) {
            advance(Phase.FOLIAGE);
        }
    }

    private void tickFoliage() {
        int budget = FOLIAGE_CHUNKS_PER_TICK;
        while (budget-- > 0 && cursor < chunks.size()) {
            class_1923 cp = chunks.get(cursor);
            // Decoration starts only after every chunk has been shaped, so foliage always sees
            // finished terrain across the whole region.
            foliage.processChunk(level, cp.field_9181, cp.field_9180);
            cursor++;
        }
        if (cursor >= chunks.size()) {
            advance(Phase.STRUCTURES);
        }
    }

    private void tickStructures() {
        int budget = STRUCTURES_PER_TICK;
        // Structures are addressed by index from 0 to count() − 1, two per tick.
        while (budget-- > 0 && cursor < structures.count()) {
            structures.place(level, cursor);
            cursor++;
        }
        if (cursor >= structures.count()) {
            advance(Phase.TOWER);
        }
    }

    private void tickTower() {
        // Pas 0 : socle ; pas k de 1 à TOWER_FLOORS : étage k−1 ;
        // pas TOWER_FLOORS+1 : dôme.
        if (cursor == 0) {
            tower.buildPodium(level);
        } else if (cursor <= OlympeMap.TOWER_FLOORS) {
            tower.buildFloor(level, cursor - 1);
        } else {
            // The dome is built and the phase advanced in the same tick. The return skips
            // cursor++, which would otherwise leave the reset cursor at 1.
            tower.buildRoof(level);
            advance(Phase.PLAZA);
            return;
        }
        cursor++;
    }

    private void tickPlaza() {
        plaza.build(level);
        // The plaza is built whole in a single tick.
        advance(Phase.UNDERWORLD);
    }

    private void tickUnderworld() {
        if (cursor < UnderworldBuilder.STEPS) {
            underworld.build(level, cursor);
            cursor++;
        } else {
            // Moving on takes its own tick after the last step, so this phase lasts STEPS + 1
            // ticks.
            advance(Phase.FAUNA);
        }
    }

    private void tickFauna() {
        fauna.spawnAll(level);
        advance(Phase.FINALIZE);
    }

    private void tickFinalize() {
        lobby.build(level);
        // Bordure couvrant notre région.
        class_2784 border = level.method_8621();
        border.method_11978(OlympeMap.CENTER_X + 0.5, OlympeMap.CENTER_Z + 0.5);
        // Border diameter is 112 × 2 = 224 blocks, centred on the middle of block (0,0).
        border.method_11969(OlympeMap.REGION_RADIUS_BLOCKS * 2.0);
        // Réveil sur le parvis des dieux, face à l'esplanade (vers le nord).
        class_2338 sp = OlympeMap.spawnPoint();
        // Spawn is at (0, 93, 46) with yaw 180, which faces north toward the plaza.
        level.method_27873(class_5217.class_12064.method_74895(class_1937.field_25179, sp, 180f, 0f));
        // Marqueur du faîte pour la détection d'installation.
        level.method_8652(OlympeMap.apexMarker(), class_2246.field_10205.method_9564(), 18);
        // Les chunks restent forcés jusqu'ici ; on les relâche.
        for (long packed : forced) {
            // Rebuilds the chunk coordinates from the packed long so the chunk can be unforced.
            class_1923 cp = new class_1923(packed);
            level.method_17988(cp.field_9181, cp.field_9180, false);
        }
        forced.clear();
        // Set directly instead of through advance(). Once DONE is reached, tick() does nothing and
        // the cursor is never read again.
        phase = Phase.DONE;
    }

    private void advance(Phase next) {
        phase = next;
        cursor = 0;
    }

    private void forceAndLoad(int cx, int cz) {
        // Force le chunk ; il reste forcé jusqu'à la finition.
        level.method_17988(cx, cz, true);
        level.method_8497(cx, cz);
        // Stored packed as a long and decoded again in finalize.
        forced.add(class_1923.method_8331(cx, cz));
    }
}
