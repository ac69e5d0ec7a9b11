/*
 * Reads blocks at fixed coordinates from OlympeMap, Pantheon and TowerBuilder and builds a list of
 * text lines. Every check() call adds one OK or FAIL line, and a few INFO lines are added
 * directly. run() first calls TowerProgression.purgeSeals. It then checks the apex marker, every
 * tower floor, the underworld arena and the vendetta altar, in that order. Nothing is written to
 * the world by this class.
 */
package com.ralnorex.olympe.world;

import com.ralnorex.olympe.progression.TowerProgression;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * Contrôle d'intégrité post-génération : vérifie les points clés de la carte
 * (tour, Enfers, parvis) et produit un rapport.
 */
public final class OlympeVerifier {

    private OlympeVerifier() {
    }

    /** Rapport ligne à ligne (OK / FAIL / INFO). */
    public static List<String> run(class_3218 level) {
        List<String> out = new ArrayList<>();
        // Runs before any block is read, so every check sees the state left by purgeSeals.
        TowerProgression.purgeSeals(level);

        // Compares against the same block constant that finalize places at the apex.
        check(out, "sentinelle (or au sommet)",
                level.method_8320(OlympeMap.apexMarker()).method_27852(class_2246.field_10205));
        out.add("INFO premier étage disputé : " + TowerProgression.firstContestedFloor(level));

        // Covers floors 0 to 12, one per Pantheon entry. atFloor would throw for anything past 12.
        for (int f = 0; f < OlympeMap.TOWER_FLOORS; f++) {
            verifyFloor(level, out, f);
        }
        verifyArena(level, out);

        class_2338 altar = OlympeMap.vendettaAltar();
        // Passes only if the altar block matches, the block above matches the second constant, and
        // the block two above is air.
        check(out, "parvis : réceptacle de la vendetta",
                level.method_8320(altar).method_27852(class_2246.field_22423)
                        && level.method_8320(altar.method_10084()).method_27852(class_2246.field_23876)
                        && level.method_8320(altar.method_10086(2)).method_26215());
        return out;
    }

    private static void verifyFloor(class_3218 level, List<String> out, int f) {
        // For floor 0, y0 = 92 + 3 + 0 = 95. For floor 8, y0 = 92 + 3 + 96 = 191.
        int y0 = OlympeMap.floorBaseY(f);
        int r = OlympeMap.drumRadius(f);
        String tag = "étage " + f + " (" + Pantheon.atFloor(f).displayName() + ")";
        check(out, tag + " : pilier central",
                level.method_8320(new class_2338(0, y0 + 2, 0)).method_27852(class_2246.field_10437));
        check(out, tag + " : dalle pleine",
                !level.method_8320(new class_2338(5, y0, 0)).method_26215()
                        && !level.method_8320(new class_2338(0, y0, r - 2)).method_26215()
                        && !level.method_8320(new class_2338(0, y0, -2)).method_26215()
                        && !level.method_8320(new class_2338(2, y0, 2)).method_26215());
        // The boss spot is derived from the drum radius. For r = 24 it sits at z = −15, and for r
        // = 14 at z = −5.
        class_2338 spawn = new class_2338(0, y0 + 1, -(r - 9));
        check(out, tag + " : zone du boss dégagée",
                level.method_8320(spawn).method_26215() && level.method_8320(spawn.method_10084()).method_26215());
        class_2248 accent = Pantheon.atFloor(f).accent().method_26204();
        // The sanctuary altar sits four blocks above the floor, at z = −(r − 5), for example −19
        // on floors 0–3. It is compared by block, using the floor's accent.
        check(out, tag + " : autel du sanctuaire",
                level.method_8320(new class_2338(0, y0 + 4, -(r - 5))).method_27852(accent));
        // Counts every non-air block at one and two blocks above the slab on each spiral ring
        // coordinate. A single block is enough to fail the check.
        int intrus = 0;
        for (int[] c : TowerBuilder.spiralRing()) {
            for (int dy = 1; dy <= 2; dy++) {
                if (!level.method_8320(new class_2338(c[0], y0 + dy, c[1])).method_26215()) {
                    intrus++;
                }
            }
        }
        check(out, tag + " : pourtour du pilier dégagé", intrus == 0);
        // Skipped on the top floor (12). On floor 0 only the first block is tested.
        if (f < OlympeMap.TOWER_FLOORS - 1) {
            check(out, tag + " : ascenseur céleste",
                    level.method_8320(new class_2338(2, y0 + 1, 3)).method_27852(class_2246.field_10224)
                            && (f == 0 || level.method_8320(new class_2338(-2, y0 + 1, 3)).method_27852(class_2246.field_10582)));
        }
    }

    private static void verifyArena(class_3218 level, List<String> out) {
        int fy = OlympeMap.ARENA_FLOOR_Y;
        // With ARENA_FLOOR_Y = −34, every arena check reads blocks on or just above y −34.
        check(out, "Enfers : médaillon du palais",
                level.method_8320(new class_2338(0, fy, 0)).method_27852(class_2246.field_22423));
        check(out, "Enfers : trône d'Hadès",
                level.method_8320(new class_2338(0, fy + 4, -19)).method_27852(class_2246.field_22423));
        check(out, "Enfers : Styx de lave",
                level.method_8320(new class_2338(25, fy, 0)).method_27852(class_2246.field_10164));
        check(out, "Enfers : pont d'obsidienne",
                level.method_8320(new class_2338(0, fy, 24)).method_27852(class_2246.field_10540));
        // The entry pad at (0, −33, 20) needs the base block below it and two air blocks for the
        // player to stand in.
        class_2338 entry = OlympeMap.arenaEntry();
        check(out, "Enfers : pad d'arrivée",
                level.method_8320(entry.method_10074()).method_27852(class_2246.field_22423)
                        && level.method_8320(entry).method_26215() && level.method_8320(entry.method_10084()).method_26215());
        class_2338 styx = OlympeMap.arenaReturnPortal();
        check(out, "Enfers : portail du Styx",
                level.method_8320(styx.method_10074()).method_27852(class_2246.field_22423));
        class_2338 boss = OlympeMap.arenaBossSpawn();
        check(out, "Enfers : trône dégagé pour Hadès",
                level.method_8320(boss).method_26215() && level.method_8320(boss.method_10084()).method_26215());
    }

    private static void check(List<String> out, String what, boolean ok) {
        // Both prefixes are five characters wide, so the descriptions line up in the report.
        out.add((ok ? "OK   " : "FAIL ") + what);
    }
}
