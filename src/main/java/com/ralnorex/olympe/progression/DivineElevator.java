package com.ralnorex.olympe.progression;

import com.ralnorex.olympe.world.OlympeMap;
import com.ralnorex.olympe.world.OlympeWorldManager;
import com.ralnorex.olympe.world.Pantheon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_8113;
import net.minecraft.server.MinecraftServer;

/**
 * «Ascenseur divin» — deux quais au pied de chaque étage.
 *
 *  - x = +2, z = +3 : monte à l'étage supérieur (au-dessus du dernier étage : la porte)
 *  - x = -2, z = +3 : descend à l'étage inférieur (absent au rez)
 * Monter est refusé tant qu'un étage inférieur à la cible reste invaincu (hors créatif) ;
 * descendre est toujours libre. Les blocs des quais et leurs textes flottants sont
 * rétablis périodiquement.
 */
public final class DivineElevator {

    /**
     * The pads sit at fixed offsets from the tower centre (CX, CZ). padUnder, ride and
     * healStations all derive their positions from these constants, so a change here moves every
     * floor's pads.
     */
    private static final int CX = 0, CZ = 0;
    private static final int UP_DX = 2;         // quai montant
    private static final int DOWN_DX = -2;      // quai descendant
    private static final int PAD_DZ = 3;        // décalage en z des deux quais

    /** Tag commun des textes suspendus au-dessus des boutons. */
    public static final String TEXT_TAG = "olympe_elevator_text";

    /** Dernière tuile où chaque joueur se tenait (pour ne déclencher qu'à l'arrivée). */
    private static final Map<UUID, class_2338> ON_PAD = new HashMap<>();
    /**
     * Counts tick calls. healStations runs on every 40th call that gets past the early returns.
     */
    private static int slowTick = 0;

    private DivineElevator() {}

    public static void tick(MinecraftServer server) {
        class_3218 level = server.method_30002();
        if (level.method_18456().isEmpty()) return;
        if (OlympeWorldManager.get().isRunning()) return;
        if (!TowerProgression.towerBuilt(level)) return;

        if (++slowTick % 40 == 0) healStations(level);

        for (class_3222 player : level.method_18456()) {
            // A dead player or a spectator gets null, which removes their ON_PAD entry. Their next
            // arrival on a pad therefore counts as new and triggers a ride.
            class_2338 pad = player.method_5805() && !player.method_7325() ? padUnder(player) : null;
            class_2338 before = pad != null
                ? ON_PAD.put(player.method_5667(), pad) : ON_PAD.remove(player.method_5667());
            // Edge : déclenche à l'arrivée sur une tuile distincte de la précédente.
            if (pad != null && !pad.equals(before)) ride(level, player, pad);
        }
    }

    /** La tuile de l'un des deux quais d'ascenseur sur laquelle le joueur pose les pieds. */
    private static class_2338 padUnder(class_3222 player) {
        // Both pads share z = CZ + PAD_DZ = 3.
        if (player.method_31479() != CZ + PAD_DZ) return null;
        int dy = player.method_31478() - OlympeMap.floorBaseY(0);
        // Floors are taken as 12 blocks apart, with the feet one block above a floor's base. For
        // example, dy = 25 gives remainder 1 and floor 2.
        if (Math.floorMod(dy, 12) != 1) return null; // juste au-dessus du sol d'un palier
        int f = Math.floorDiv(dy, 12);
        // Only floors 0 to 11 carry pads. Floor 12 is the top and can only be arrived at.
        if (f < 0 || f >= 12) return null;
        int dx = player.method_31477() - CX;
        // The up pad exists on every floor 0 to 11. The down pad exists only from floor 1 up,
        // matching healStations.
        if (dx != UP_DX && !(dx == DOWN_DX && f > 0)) return null; // DOWN absent au rez
        return new class_2338(player.method_31477(), player.method_31478(), player.method_31479());
    }

    private static void ride(class_3218 level, class_3222 player, class_2338 pad) {
        // The floor index is recomputed from the pad's y with the same 12-block grid that padUnder
        // uses.
        int f = Math.floorDiv(pad.method_10264() - OlympeMap.floorBaseY(0), 12);
        boolean up = pad.method_10263() == CX + UP_DX;
        int target = up ? f + 1 : f - 1;
        // Targets 0 to 12 are accepted. Target 12 is reached from floor 11's up pad and is shown
        // as the gate in labelText.
        if (target < 0 || target > 12) return; // hors grille

        if (up && !player.method_68878()) {
            int contested = TowerProgression.firstContestedFloor(level);
            // With floors 0 to 2 defeated, contested is 3. Riding from floor 2 to floor 3 is
            // allowed, but riding from 3 to 4 is refused. A player may reach the contested floor
            // but not pass it. When contested is 13, nothing blocks.
            if (contested < target) { // un étage invaincu sous la cible bloque la montée
                Pantheon guardian = Pantheon.atFloor(contested);
                player.method_7353(
                    class_2561.method_43469("olympe.elevator.sealed", guardian.godName())
                        .method_27692(class_124.field_1061), true);
                // Returns before teleporting, so ON_PAD still holds this pad. The player must step
                // off and back on to try again.
                level.method_43128(null, pad.method_10263() + 0.5, pad.method_10264(), pad.method_10260() + 0.5,
                    class_3417.field_23117.comp_349(), class_3419.field_15248, 0.8f, 0.55f);
                return;
            }
        }

        // Dépose le joueur sur la tuile correspondante du palier cible.
        class_2338 dest = new class_2338(pad.method_10263(), OlympeMap.floorBaseY(target) + 1, pad.method_10260());
        // The departure effects use the player's position before the teleport.
        level.method_65096(class_2398.field_23190, player.method_23317(), player.method_23318() + 1.0,
            player.method_23321(), 40, 0.3, 0.9, 0.3, 0.05);
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_14879, class_3419.field_15248, 0.7f, up ? 1.35f : 0.9f);

        // Keeps the player's yaw and pitch. The empty set means the coordinates are absolute.
        player.method_48105(level, dest.method_10263() + 0.5, dest.method_10264(), dest.method_10260() + 0.5,
            Set.of(), player.method_36454(), player.method_36455(), true);
        // dest is the matching pad on the target floor, so padUnder returns it on the next tick.
        // Without this entry, landing on floor 3's up pad would immediately ride on to floor 4.
        ON_PAD.put(player.method_5667(), dest); // pas de re-déclenchement à l'atterrissage

        level.method_65096(class_2398.field_11207, dest.method_10263() + 0.5, dest.method_10264() + 1.0,
            dest.method_10260() + 0.5, 50, 0.35, 1.0, 0.35, 0.06);
        level.method_43128(null, dest.method_10263() + 0.5, dest.method_10264(), dest.method_10260() + 0.5,
            class_3417.field_26980, class_3419.field_15248, 1.2f, up ? 1.4f : 0.9f);
    }

    /** Rétablit les blocs des quais et leurs textes, par étage et par côté. */
    private static void healStations(class_3218 level) {
        // For each floor, restores the centre block and the up pad's two blocks. The down pad's
        // blocks and label are restored only from floor 1, as in padUnder.
        for (int f = 0; f < 12; f++) {
            int y0 = OlympeMap.floorBaseY(f);
            heal(level, new class_2338(CX, y0, CZ + PAD_DZ), class_2246.field_10044.method_9564());
            heal(level, new class_2338(CX + UP_DX, y0, CZ + PAD_DZ),
                class_2246.field_10205.method_9564());
            heal(level, new class_2338(CX + UP_DX, y0 + 1, CZ + PAD_DZ),
                class_2246.field_10224.method_9564());
            healLabel(level, f, true);
            if (f > 0) {
                heal(level, new class_2338(CX + DOWN_DX, y0, CZ + PAD_DZ),
                    class_2246.field_10085.method_9564());
                heal(level, new class_2338(CX + DOWN_DX, y0 + 1, CZ + PAD_DZ),
                    class_2246.field_10582.method_9564());
                healLabel(level, f, false);
            }
        }
    }

    private static void heal(class_3218 level, class_2338 pos, class_2680 state) {
        // Only the block type is compared. A block of the right type in a different state is left
        // as it is.
        if (!level.method_8320(pos).method_27852(state.method_26204())) level.method_8501(pos, state);
    }

    /** Texte suspendu au-dessus d'un bouton ; au plus un par label, les doublons sont retirés. */
    private static void healLabel(class_3218 level, int f, boolean up) {
        class_2338 pad = new class_2338(CX + (up ? UP_DX : DOWN_DX),
            OlympeMap.floorBaseY(f) + 1, CZ + PAD_DZ);
        // Skipped while the pad's chunk isn't loaded, so a label is not spawned where existing
        // ones can't be found.
        if (!level.method_37116(class_1923.method_37232(pad))) return;
        // The tag is unique per floor and side, for example "olympe_elevator_text_3_up", so each
        // label is found independently.
        String tag = TEXT_TAG + "_" + f + (up ? "_up" : "_down");
        List<class_8113.class_8123> found = level.method_18023(
            class_1299.field_42457, new class_238(pad).method_1014(1.0), e -> e.method_5752().contains(tag));
        if (!found.isEmpty()) {
            // Keeps the first match and discards the rest.
            for (int i = 1; i < found.size(); i++) found.get(i).method_31472(); // doublon → garde un
            return;
        }
        class_8113.class_8123 text = class_1299.field_42457.method_5883(level, class_3730.field_16462);
        // If creation fails, nothing is placed. The next heal pass tries again.
        if (text == null) return;
        text.method_24203(pad.method_10263() + 0.5, pad.method_10264() + 1.35, pad.method_10260() + 0.5); // au-dessus du bouton
        text.method_48911(labelText(f, up));
        text.method_48847(class_8113.class_8114.field_42409);
        text.method_48861(0.5f);
        // The shared tag marks every elevator label. The specific tag identifies this one.
        text.method_5780(TEXT_TAG);
        text.method_5780(tag);
        level.method_8649(text);
    }

    private static class_2561 labelText(int f, boolean up) {
        int target = up ? f + 1 : f - 1;
        class_2561 head = up
            ? class_2561.method_43471("olympe.elevator.up")
                .method_27695(class_124.field_1065, class_124.field_1067)
            : class_2561.method_43471("olympe.elevator.down")
                .method_27695(class_124.field_1068, class_124.field_1067);
        // Target 12 only comes from floor 11's up pad and shows the gate instead of a god.
        class_2561 dest = (target == 12
                ? class_2561.method_43471("olympe.elevator.to_gate")
                : class_2561.method_43469("olympe.elevator.to_floor",
                    Pantheon.atFloor(target).godName()))
            .method_27692(class_124.field_1080);
        return class_2561.method_43473().method_10852(head).method_10852(class_2561.method_43470("\n"))
            .method_10852(dest);
    }
}
