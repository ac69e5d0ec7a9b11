package com.ralnorex.olympe.progression;

import com.ralnorex.olympe.cinematic.VictoryCinematic;
import com.ralnorex.olympe.entity.HadesVendetta;
import com.ralnorex.olympe.world.OlympeMap;
import com.ralnorex.olympe.world.OlympeWorldManager;
import com.ralnorex.olympe.world.Pantheon;
import com.ralnorex.olympe.world.TowerBuilder;

import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.server.MinecraftServer;

/**
 * Progression de la Tour d'Olympe.
 *
 * Machine à états par étage, tick à 2 Hz :
 *  - Marqueurs de défaite : un bloc posé par étage dont le dieu est vaincu.
 *  - Déblocage cumulatif : un joueur au-dessus de l'étage le plus bas encore contesté
 *    est repoussé à l'entrée de cet étage.
 *  - Étage 12 : descente dans les Enfers (arène d'Hadès).
 *  - Retour par le portail du Styx → surface au point d'apparition.
 *  - Dernier étage vaincu → cinématique de victoire (VictoryCinematic).
 */
public final class TowerProgression {

    private static final int CX = 0, CZ = 0;
    /**
     * A player's floor index is floorDiv(y - 95, 12). For example, y = 120 gives floor 2.
     */
    private static final int BASE = 95;

    private TowerProgression() {}

    // ---- Marqueurs de boss vaincu : un par étage, alignés en x à partir de x = 2, à y = 72 ----
    public static class_2338 defeatMarker(int floor) { return new class_2338(CX + 2 + floor, 72, CZ); }

    /**
     * Defeat state lives only in the block at defeatMarker, floor 0 at x = 2 up to floor 12 at x =
     * 14, so it is kept with the world rather than in this class.
     */
    public static boolean isDefeated(class_3218 level, int floor) {
        return level.method_8320(defeatMarker(floor)).method_27852(class_2246.field_22423);
    }

    /** Enregistre la victoire sur le dieu de l'étage et l'annonce ; au dernier étage,
     *  programme la cinématique de victoire. Idempotent. */
    public static void markDefeated(class_3218 level, int floor) {
        // A repeated call neither re-announces nor re-arms the victory timer.
        if (isDefeated(level, floor)) return;
        level.method_8501(defeatMarker(floor), class_2246.field_22423.method_9564());

        Pantheon fallen = Pantheon.atFloor(floor);
        var server = level.method_8503();
        if (floor >= 12) {
            victoryTicks = 160; // ~8 s avant la cinématique
        } else if (floor == 11) {
            server.method_3760().method_43514(
                class_2561.method_43469("olympe.progress.gate_opens", fallen.godName())
                    .method_27692(class_124.field_1065), false);
        } else {
            Pantheon next = Pantheon.atFloor(floor + 1);
            server.method_3760().method_43514(
                class_2561.method_43469("olympe.progress.seal_broken",
                        fallen.godName(), next.godName())
                    .method_27692(class_124.field_1065), false);
        }
    }

    /** Efface le marqueur de défaite d'un étage. */
    public static void clearDefeated(class_3218 level, int floor) {
        class_2338 m = defeatMarker(floor);
        if (level.method_8320(m).method_27852(class_2246.field_22423)) {
            level.method_8650(m, false);
        }
        // Clearing the last floor also cancels a pending victory cinematic.
        if (floor == 12) victoryTicks = -1;
    }

    /** Premier étage dont le dieu n'est pas encore vaincu (13 si tous le sont). */
    public static int firstContestedFloor(class_3218 level) {
        // Covers floors 0 to 12, thirteen in all.
        for (int f = 0; f < 13; f++) {
            if (!isDefeated(level, f)) return f;
        }
        return 13; // panthéon entier vaincu
    }

    private static int slowTick = 0;
    /**
     * -1 means no cinematic pending.
     */
    private static int victoryTicks = -1;

    public static void tick(MinecraftServer server) {
        // The counter advances before any early return, so the 2 Hz cadence holds on every 10th
        // call.
        if (++slowTick % 10 != 0) return; // 2 Hz
        class_3218 level = server.method_30002();
        if (level.method_18456().isEmpty()) return;
        if (OlympeWorldManager.get().isRunning()) return;

        if (!towerBuilt(level)) return; // tour pas encore construite

        // Read once per pass. A defeat marked during the player loop is seen on the next pass.
        int contested = firstContestedFloor(level);
        purgeSeals(level); // retire les sceaux réapparus

        for (class_3222 player : level.method_18456()) {
            handlePlayer(level, player, contested);
        }
        tickVictory(level);
    }

    /** Retire les blocs de sceau de l'anneau en spirale des étages 1 à 12. */
    public static void purgeSeals(class_3218 level) {
        // Checked again because this method is public and may be called outside tick.
        if (!towerBuilt(level)) return;
        for (int f = 1; f <= 12; f++) {
            int y0 = OlympeMap.floorBaseY(f);
            for (int[] c : TowerBuilder.spiralRing()) {
                for (int dy = 1; dy <= 2; dy++) {
                    class_2338 pos = new class_2338(CX + c[0], y0 + dy, CZ + c[1]);
                    if (level.method_8320(pos).method_27852(class_2246.field_27115)) {
                        level.method_8650(pos, false);
                    }
                }
            }
        }
    }

    /** La tour est construite si le bloc témoin au centre du rez est en place. */
    static boolean towerBuilt(class_3218 l) {
        // The witness block sits at (0, floorBaseY(0) + 2, 0).
        return l.method_8320(new class_2338(CX, OlympeMap.floorBaseY(0) + 2, CZ))
            .method_27852(class_2246.field_10437);
    }

    private static void handlePlayer(class_3218 level, class_3222 player, int contested) {
        if (player.method_7325()) return; // les spectateurs sont ignorés

        if (OlympeMap.inUnderworld(player.method_23317(), player.method_23318(), player.method_23321())) {
            handleUnderworld(level, player, contested);
            return;
        }

        // Any y below 107 gives an index under 1 and is ignored. Anything above the top is capped
        // at 12.
        int floorIdx = Math.floorDiv(player.method_31478() - BASE, 12);
        if (floorIdx < 1) return; // rez : rien à contrôler
        floorIdx = Math.min(floorIdx, 12);

        double dist = OlympeMap.distanceToCenter(player.method_31477(), player.method_31479());
        if (dist > OlympeMap.drumRadius(floorIdx) + 2) return; // hors du palier

        int hadesFloor = 12;
        // contested >= 12 means floors 0 to 11 are beaten. It is 12 while Hades stands and 13 once
        // he falls.
        if (floorIdx == hadesFloor && contested >= hadesFloor) {
            // Hadès invaincu : descente immédiate ; sinon (ou en créatif) seulement depuis le portail.
            if (isDefeated(level, hadesFloor) || player.method_68878()) {
                if (onHadesPortalPad(player)) descendToUnderworld(level, player);
            } else {
                descendToUnderworld(level, player);
            }
            return;
        }
        // Au-dessus de l'étage contesté : repoussé à l'entrée de celui-ci.
        if (!player.method_68878() && floorIdx > contested) repel(level, player, contested, floorIdx);
    }

    /** Le joueur se tient sur le portail vers les Enfers du dernier étage. */
    private static boolean onHadesPortalPad(class_3222 p) {
        int y0 = OlympeMap.floorBaseY(12);
        // The portal box spans x 7 to 9, z -1 to 1, and y0 to y0 + 3.
        return p.method_31478() >= y0 && p.method_31478() <= y0 + 3
            && p.method_31477() >= CX + 7 && p.method_31477() <= CX + 9
            && Math.abs(p.method_31479() - CZ) <= 1;
    }

    /**
     * Called only when contested is below floorIdx, so contested is at most 11. The player lands
     * at (0, base + 1, 5) facing yaw 180.
     */
    private static void repel(class_3218 level, class_3222 player, int contested, int floorIdx) {
        class_2338 to = new class_2338(CX, OlympeMap.floorBaseY(contested) + 1, CZ + 5);
        player.method_48105(level, to.method_10263() + 0.5, to.method_10264(), to.method_10260() + 0.5,
                Set.of(), 180f, 0f, true);
        Pantheon guardian = Pantheon.atFloor(contested);
        player.method_7353(
            class_2561.method_43469("olympe.progress.seal_repel", guardian.godName())
                .method_27692(class_124.field_1061), true);
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_23117.comp_349(), class_3419.field_15248, 1f, 0.6f);
    }

    /** Descente dans les Enfers : dépôt à l'entrée de l'arène. */
    public static void descendToUnderworld(class_3218 level, class_3222 player) {
        class_2338 entry = OlympeMap.arenaEntry();
        player.method_48105(level, entry.method_10263() + 0.5, entry.method_10264(), entry.method_10260() + 0.5,
                Set.of(), 180f, 0f, true);
        title(player,
            class_2561.method_43471("olympe.progress.underworld_title").method_27692(class_124.field_1064),
            class_2561.method_43471("olympe.progress.underworld_subtitle").method_27692(class_124.field_1080));
        level.method_43128(null, entry.method_10263() + 0.5, entry.method_10264(), entry.method_10260() + 0.5,
            class_3417.field_14716, class_3419.field_15248, 0.7f, 0.5f);
    }

    private static void handleUnderworld(class_3218 level, class_3222 player, int contested) {
        int hadesFloor = 12;
        // Tant que le dernier étage n'est pas atteint (et hors vendetta d'Hadès), les Enfers refoulent.
        if (!player.method_68878()) {
            // A floor-12 marker set out of order also lets the player stay.
            boolean tooEarly = contested < hadesFloor && !isDefeated(level, hadesFloor)
                && !HadesVendetta.isActive(level);
            if (tooEarly) {
                surface(level, player);
                player.method_7353(
                    class_2561.method_43471("olympe.progress.underworld_reject")
                        .method_27692(class_124.field_1064), true);
                return;
            }
        }

        // Le retour se prend par le portail du Styx.
        class_2338 styx = OlympeMap.arenaReturnPortal();
        // The Styx zone spans ±1 in x and z and ±2 in y around the portal.
        boolean onStyx = Math.abs(player.method_31477() - styx.method_10263()) <= 1
            && Math.abs(player.method_31479() - styx.method_10260()) <= 1
            && Math.abs(player.method_31478() - styx.method_10264()) <= 2;
        if (onStyx) {
            surface(level, player);
            player.method_7353(
                class_2561.method_43471("olympe.progress.styx_return").method_27692(class_124.field_1075), true);
        }
    }

    /** Renvoie le joueur au point d'apparition de la tour. */
    private static void surface(class_3218 level, class_3222 player) {
        class_2338 sp = OlympeMap.spawnPoint();
        player.method_48105(level, sp.method_10263() + 0.5, sp.method_10264(), sp.method_10260() + 0.5,
                Set.of(), 180f, 0f, true);
        level.method_43128(null, sp.method_10263() + 0.5, sp.method_10264(), sp.method_10260() + 0.5,
            class_3417.field_14716, class_3419.field_15248, 0.6f, 1.2f);
    }

    /** Lance la cinématique de victoire une fois le délai écoulé. */
    private static void tickVictory(class_3218 level) {
        if (victoryTicks < 0) return;
        // Each pass covers 10 server ticks. Starting from 160, the cinematic begins after 16
        // passes, which is 160 ticks.
        victoryTicks -= 10; // le tick procède à 2 Hz
        if (victoryTicks > 0) return;
        // Reset before starting, so the cinematic is launched only once per arming.
        victoryTicks = -1;
        VictoryCinematic.start(level);
    }

    private static void title(class_3222 player, class_2561 main, class_2561 sub) {
        player.field_13987.method_14364(new class_5905(10, 70, 20));
        player.field_13987.method_14364(new class_5903(sub));
        player.field_13987.method_14364(new class_5904(main));
    }
}
