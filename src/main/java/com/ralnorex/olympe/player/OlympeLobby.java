package com.ralnorex.olympe.player;

import com.ralnorex.olympe.progression.TowerProgression;
import com.ralnorex.olympe.world.LobbyBuilder;
import com.ralnorex.olympe.world.OlympeMap;
import com.ralnorex.olympe.world.OlympeWorldManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5217;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_8113;
import net.minecraft.server.MinecraftServer;

/**
 * Salle de repos : choix de la difficulté et des serments aux pierres de
 * pression, puis départ vers la carte (voir OlympeDifficulty).
 */
public final class OlympeLobby {

    // Point d'arrivée dans le lobby, décalé de 7,5 blocs en Z par rapport au centre.
    private static final double ENTRY_X = LobbyBuilder.CENTER.method_10263() + 0.5;
    /**
     * The +0.5 on X puts the arrival in the middle of a block, the same centring inLobby uses; Z
     * is 7 blocks out plus that half.
     */
    private static final double ENTRY_Y = LobbyBuilder.CENTER.method_10264() + 1;
    private static final double ENTRY_Z = LobbyBuilder.CENTER.method_10260() + 7.5;

    /** Dernière pierre de pression où chaque joueur a été enregistré (anti-réarmement continu). */
    private static final Map<UUID, class_2338> LAST_PLATE = new HashMap<>();

    private OlympeLobby() {}

    /** Vrai tant que le joueur reste dans le cylindre du lobby (rayon 26 autour du centre). */
    public static boolean inLobby(class_3222 player) {
        // Distances are measured from the middle of the centre block. A player at centre X + 26.5
        // and centre Z + 0.5 gives dx = 26, dz = 0, which is exactly on the edge and still counts
        // as inside.
        double dx = player.method_23317() - (LobbyBuilder.CENTER.method_10263() + 0.5);
        double dz = player.method_23321() - (LobbyBuilder.CENTER.method_10260() + 0.5);
        // The vertical band is exclusive at both ends: strictly above centre Y - 20 and strictly
        // below centre Y + 24.
        return dx * dx + dz * dz <= 26.0 * 26.0
                && player.method_23318() > LobbyBuilder.CENTER.method_10264() - 20
                && player.method_23318() < LobbyBuilder.CENTER.method_10264() + 24;
    }

    /** Téléporte le héros à l'entrée du lobby et change son mode de jeu. */
    public static void enter(class_3222 player) {
        // The target level is fetched from the server, the same one depart() calls overworld, so
        // it does not depend on the level the player is in.
        class_3218 level = player.method_51469().method_8503().method_30002();
        player.method_7336(class_1934.field_9216);
        player.method_48105(level, ENTRY_X, ENTRY_Y, ENTRY_Z,
                Set.of(), 180.0F, 0.0F, true);
        player.field_13987.method_14364(new class_5905(10, 60, 15));
        player.field_13987.method_14364(new class_5904(
                class_2561.method_43471("olympe.lobby.sanctuary_title")
                        .method_27695(new class_124[]{class_124.field_1065, class_124.field_1067})));
        player.field_13987.method_14364(new class_5903(
                class_2561.method_43471("olympe.lobby.sanctuary_subtitle").method_27692(class_124.field_1068)));
        level.method_43128(null, ENTRY_X, ENTRY_Y, ENTRY_Z,
                class_3417.field_26980, class_3419.field_15248, 1.0F, 0.8F);
    }

    /** Appelé à chaque tick serveur : détection des pierres de pression. */
    public static void tick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            if (!inLobby(player)) {
                // Leaving the lobby forgets the last plate, so coming back and stepping on that
                // same plate fires it again.
                LAST_PLATE.remove(player.method_5667());
                continue;
            }
            // Filet de sécurité : si le héros glisse vers le vide, on le ramène.
            if (player.method_23318() < LobbyBuilder.CENTER.method_10264() - 8) {
                player.method_5859(ENTRY_X, ENTRY_Y, ENTRY_Z);
                // Skipping here leaves LAST_PLATE untouched for this tick.
                continue;
            }
            // On n'agit qu'à l'arrivée SUR une pierre (pas tant qu'il reste dessus).
            class_2338 under = player.method_24515();
            class_2338 last = LAST_PLATE.get(player.method_5667());
            // This is the edge trigger. Standing still on a plate does nothing. When there is no
            // entry, last is null and equals() returns false, so the first plate always fires.
            if (under.equals(last)) {
                continue;
            }
            if (under.equals(LobbyBuilder.PLATE_MORTEL)) {
                choose(player, OlympeDifficulty.MORTEL);
            } else if (under.equals(LobbyBuilder.PLATE_HEROS)) {
                choose(player, OlympeDifficulty.HEROS);
            } else if (under.equals(LobbyBuilder.PLATE_OLYMPIEN)) {
                choose(player, OlympeDifficulty.OLYMPIEN);
            } else if (under.equals(LobbyBuilder.PLATE_DEPART)) {
                depart(player);
            } else if (under.equals(LobbyBuilder.PLATE_STYX)) {
                // Serment du Styx : active/désactive la remise à zéro à la mort.
                toggleOath(player);
            } else if (under.equals(LobbyBuilder.PLATE_ASCESE)) {
                // Serment ascétique : active/désactive.
                toggleAscetic(player);
            } else {
                // A non-plate block clears the record. That is what lets the same plate fire again
                // after stepping off.
                LAST_PLATE.remove(player.method_5667());
                continue;
            }
            // The plate is recorded even when choose() or depart() refused. To retry, the player
            // must step off and back on.
            LAST_PLATE.put(player.method_5667(), under);
        }
    }

    /** Bascule le Serment du Styx. */
    private static void toggleOath(class_3222 player) {
        class_3218 level = player.method_51469();
        // The oath state lives in the level scoreboard, not per player, so any player on this
        // plate flips it for everyone.
        boolean active = StyxOath.toggle(level);
        player.field_13987.method_14364(new class_5905(5, 50, 12));
        player.field_13987.method_14364(new class_5904(
                class_2561.method_43471(active ? "olympe.lobby.styx_on_title" : "olympe.lobby.styx_off_title")
                        .method_27695(new class_124[]{active ? class_124.field_1064 : class_124.field_1080,
                                class_124.field_1067})));
        player.field_13987.method_14364(new class_5903(
                class_2561.method_43471(active ? "olympe.lobby.styx_on_subtitle" : "olympe.lobby.styx_off_subtitle")
                        .method_27692(class_124.field_1068)));
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                active ? class_3417.field_23116 : class_3417.field_23117.comp_349(), class_3419.field_15248, 1.0F,
                active ? 0.7F : 1.1F);
        // Panneau : l'état courant vit dessus, bien visible au comptoir.
        List<class_8113.class_8123> panels = level.method_8390(
                class_8113.class_8123.class,
                new class_238(LobbyBuilder.CENTER).method_1009(20.0, 12.0, 20.0),
                text -> text.method_5752().contains("olympe_styx_text"));
        // Only panels within 20 blocks horizontally and 12 vertically of the centre, carrying
        // "olympe_styx_text", are rewritten. With none found, the title and sound are the only
        // feedback.
        for (class_8113.class_8123 panel : panels) {
            panel.method_48911(StyxOath.displayText(active));
        }
    }

    /** Bascule le Serment ascétique. */
    private static void toggleAscetic(class_3222 player) {
        class_3218 level = player.method_51469();
        // The returned state is the new one. Every message, colour and sound below depends on it.
        boolean active = AsceticOath.toggle(level);
        player.field_13987.method_14364(new class_5905(5, 50, 12));
        player.field_13987.method_14364(new class_5904(
                class_2561.method_43471(active ? "olympe.lobby.ascese_on_title" : "olympe.lobby.ascese_off_title")
                        .method_27695(new class_124[]{active ? class_124.field_1075 : class_124.field_1080,
                                class_124.field_1067})));
        player.field_13987.method_14364(new class_5903(
                class_2561.method_43471(active ? "olympe.lobby.ascese_on_subtitle" : "olympe.lobby.ascese_off_subtitle")
                        .method_27692(class_124.field_1068)));
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                active ? class_3417.field_19344 : class_3417.field_14703,
                class_3419.field_15248, 1.0F, active ? 0.8F : 1.2F);
        // Panneau central mis à jour pour que l'état soit lisible au premier coup d'œil.
        List<class_8113.class_8123> panels = level.method_8390(
                class_8113.class_8123.class,
                new class_238(LobbyBuilder.CENTER).method_1009(20.0, 12.0, 20.0),
                text -> text.method_5752().contains("olympe_ascese_text"));
        // Same search box as the Styx panel, but filtered on "olympe_ascese_text".
        for (class_8113.class_8123 panel : panels) {
            panel.method_48911(AsceticOath.displayText(active));
        }
    }

    private static void choose(class_3222 player, OlympeDifficulty diff) {
        // Interdit de choisir pendant un combat divin à proximité.
        if (OlympeDifficulty.divineBattleNearby(player)) {
            // Returns with no message. Because tick still records the plate, the choice can only
            // be retried by stepping off and back on.
            return;
        }
        OlympeDifficulty.select(player, diff);
        player.field_13987.method_14364(new class_5905(5, 45, 12));
        player.field_13987.method_14364(new class_5904(
                diff.title().method_27661().method_27695(new class_124[]{diff.color(), class_124.field_1067})));
        player.field_13987.method_14364(new class_5903(
                diff.blurbText().method_27661().method_10852(class_2561.method_43470(".")).method_27692(class_124.field_1080)));
        class_3218 level = player.method_51469();
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14891, class_3419.field_15248, 1.0F, 1.3F);
        level.method_65096(class_2398.field_11207, player.method_23317(), player.method_23318() + 1.2,
                player.method_23321(), 30, 0.5, 0.7, 0.5, 0.04);
    }

    private static void depart(class_3222 player) {
        // Without a chosen difficulty the player gets only a warning and a sound, and is not
        // moved.
        if (!OlympeDifficulty.hasChosen(player)) {
            player.method_7353(
                    class_2561.method_43471("olympe.lobby.choose_first").method_27692(class_124.field_1061), true);
            player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14624.comp_349(), class_3419.field_15248, 1.0F, 0.6F);
            return;
        }
        MinecraftServer server = player.method_51469().method_8503();
        class_3218 overworld = server.method_30002();
        // Étage 12 vaincu → nouvelle ascension : on repart de zéro.
        boolean freshStart = TowerProgression.isDefeated(overworld, 12);
        if (freshStart) {
            // Progression du monde remise à zéro, inventaire vidé ; seules les
            // Reliques portées sont conservées.
            StyxOath.resetWorldProgression(overworld);
            // Chrono et compteur de morts repartent de zéro.
            OlympeHud.restartTimer(overworld);
            OlympeHud.resetDeaths(overworld);

            class_1661 inv = player.method_31548();
            // Relics are counted across every slot before the inventory is cleared. Stacks of 3
            // and 5 are summed to 8 and given back below as a single stack.
            int relics = 0;
            for (int i = 0; i < inv.method_5439(); i++) {
                class_1799 stack = inv.method_5438(i);
                if (stack.method_31574(class_1802.field_8791)) relics += stack.method_7947();
            }
            // This must come after the count loop, otherwise no relics would be found to give
            // back.
            inv.method_5448(); // tout effacé
            // Le kit de départ pourra être octroyé à nouveau.
            OlympeStarterKit.resetGiven(player);
            if (relics > 0) {
                inv.method_7394(new class_1799(class_1802.field_8791, relics));
            }
            player.method_7353(class_2561.method_43471(
                    relics > 0 ? "olympe.lobby.gate_keeps_loot_relics" : "olympe.lobby.gate_keeps_loot")
                    .method_27692(class_124.field_1080), false);
            // Nouvelle ère : on prévient les autres héros.
            for (class_3222 other : server.method_3760().method_14571()) {
                // The departing player is left out of the broadcast; they get their own title
                // instead.
                if (other != player) {
                    other.method_64398(class_2561.method_43469("olympe.lobby.new_run_broadcast",
                            player.method_5477()).method_27692(class_124.field_1065));
                }
            }
        }
        player.field_13987.method_14364(new class_5905(8, 60, 20));
        player.field_13987.method_14364(new class_5904(
                class_2561.method_43471(
                        freshStart ? "olympe.lobby.new_run_title" : "olympe.lobby.depart_title")
                        .method_27695(new class_124[]{class_124.field_1065, class_124.field_1067})));
        player.field_13987.method_14364(new class_5903(
                class_2561.method_43471(
                        freshStart ? "olympe.lobby.new_run_subtitle" : "olympe.lobby.depart_subtitle")
                        .method_27692(class_124.field_1068)));
        class_3218 level = player.method_51469();
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14981, class_3419.field_15248, 0.8F, 1.3F);
        // Le chrono démarre au départ.
        OlympeHud.startTimer(overworld);
        // Point de réapparition fixé au spawn de la carte, puis mode de jeu par
        // défaut du serveur et téléportation vers le spawn.
        player.method_26284(new class_3222.class_10766(
                class_5217.class_12064.method_74895(
                        class_1937.field_25179, OlympeMap.spawnPoint(), 180.0F, 0.0F),
                true), false);
        // This replaces the fixed game mode that enter() set with the server default.
        player.method_7336(server.method_3790());
        OlympeWorldManager.get().teleportToSpawn(player);
    }
}
