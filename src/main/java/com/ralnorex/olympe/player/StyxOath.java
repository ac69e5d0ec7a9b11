package com.ralnorex.olympe.player;

import com.ralnorex.olympe.entity.Artemis;
import com.ralnorex.olympe.entity.Athena;
import com.ralnorex.olympe.entity.Hephaestus;
import com.ralnorex.olympe.entity.OlympianBoss;
import com.ralnorex.olympe.progression.TowerProgression;

import net.minecraft.class_124;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_9013;
import net.minecraft.class_9015;

/**
 * Le Serment du Styx : mode optionnel. Sans lui, une mort soigne les dieux
 * engagés. Actif, toute mort remet à zéro la progression de la tour, le
 * chrono et la Fureur du joueur.
 *
 * État = score du détenteur virtuel #styx dans l'objectif olympe_meta.
 */
public final class StyxOath {

    /** Détenteur virtuel du score du serment. */
    private static final String OATH_HOLDER = "#styx";

    /**
     * These are fixed world coordinates: X and Z from -140 to 140, Y from -64 to 320. Gods outside
     * this box are neither purged nor healed.
     */
    private static final class_238 DOMAIN = new class_238(-140.0, -64.0, -140.0, 140.0, 320.0, 140.0);

    private StyxOath() {}

    // Objectif des méta-états de l'Olympe, créé au besoin.
    private static class_266 meta(class_269 sb) {
        // Creating the objective on first read means even isActive can add olympe_meta to the
        // scoreboard.
        class_266 o = sb.method_1170("olympe_meta");
        return o != null ? o : sb.method_1168("olympe_meta", class_274.field_1468,
                class_2561.method_43470("Méta Olympe"), class_274.class_275.field_1472, false, null);
    }

    public static boolean isActive(class_3218 level) {
        class_269 sb = level.method_14170();
        class_9013 score = sb.method_55430(
                class_9015.method_55422(OATH_HOLDER), meta(sb));
        // A missing score reads as inactive. Any value above 0 reads as active.
        return score != null && score.method_55397() > 0;
    }

    /** Bascule le serment (au comptoir) ; renvoie le nouvel état. */
    public static boolean toggle(class_3218 level) {
        // The state is read and then written as 1 or 0, so repeated toggles alternate cleanly.
        boolean on = !isActive(level);
        level.method_14170().method_1180(
                class_9015.method_55422(OATH_HOLDER), meta(level.method_14170())).method_55410(on ? 1 : 0);
        return on;
    }

    /** Texte du panneau du comptoir — l'état y vit, lisible d'un coup d'œil. */
    public static class_2561 displayText(boolean active) {
        class_2561 state = active
                ? class_2561.method_43471("olympe.styx.display_on").method_27692(class_124.field_1061)
                : class_2561.method_43471("olympe.styx.display_off").method_27692(class_124.field_1080);
        return class_2561.method_43473()
                .method_10852(class_2561.method_43471("olympe.styx.display_title")
                        .method_27695(new class_124[]{class_124.field_1064, class_124.field_1067}))
                .method_10852(class_2561.method_43470("\n"))
                .method_10852(class_2561.method_43471("olympe.styx.display_question").method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470("\n")).method_10852(state)
                .method_10852(class_2561.method_43470("\n"))
                .method_10852(class_2561.method_43471("olympe.styx.display_hint")
                        .method_27695(new class_124[]{class_124.field_1063, class_124.field_1056}));
    }

    /** Appelé à la mort d'un joueur : sanction du serment ou soin des dieux. */
    public static void onPlayerDeath(class_3222 player) {
        // Deaths in a level that is not a class_3218 are ignored entirely.
        if (!(player.method_51469() instanceof class_3218)) {
            return;
        }
        // The oath and the progression are always read from the server's main level, wherever the
        // death happened.
        class_3218 overworld = player.method_51469().method_8503().method_30002();
        if (isActive(overworld)) {
            resetAscension(overworld, player);
        } else {
            healEngagedGods(overworld, player); // mort sans Styx : les dieux engagés se soignent
        }
    }

    /** Purge toute la progression de la tour et retire les dieux présents. */
    public static void resetWorldProgression(class_3218 overworld) {
        // This clears floors 0 through 12, 13 in all, including floor 12, which OlympeLobby.depart
        // checks for a fresh start.
        for (int floor = 0; floor < 13; floor++) {
            TowerProgression.clearDefeated(overworld, floor);
        }
        TowerProgression.purgeSeals(overworld);
        for (class_1309 god : overworld.method_8390(
                class_1309.class, DOMAIN, e -> e instanceof OlympianBoss
                        || e instanceof Artemis
                        || e instanceof Athena
                        || e instanceof Hephaestus)) {
            god.method_31472();
        }
    }

    /** Le Palais se referme : progression remise à zéro, chrono relancé, Fureur remise à zéro. */
    private static void resetAscension(class_3218 overworld, class_3222 player) {
        // Progression du monde remise à zéro.
        resetWorldProgression(overworld);
        // Le chrono repart de zéro (l'ascension est réellement perdue).
        OlympeHud.restartTimer(overworld);
        // Fureur du joueur mort remise à zéro.
        resetFury(overworld, player);
        // Every online player is warned, not just the one who died. The sound plays at each
        // player's own position.
        for (class_3222 online : overworld.method_8503().method_3760().method_14571()) {
            online.field_13987.method_14364(new class_5905(10, 70, 20));
            online.field_13987.method_14364(new class_5904(
                    class_2561.method_43471("olympe.styx.death_title")
                            .method_27695(new class_124[]{class_124.field_1079, class_124.field_1067})));
            online.field_13987.method_14364(new class_5903(
                    class_2561.method_43471("olympe.styx.death_subtitle").method_27692(class_124.field_1080)));
            overworld.method_43128(null, online.method_23317(), online.method_23318(), online.method_23321(),
                    class_3417.field_14733, class_3419.field_15250, 1.0F, 0.4F);
        }
    }

    /** Sans Serment : les dieux vivants sont soignés et perdent leur cible. */
    private static void healEngagedGods(class_3218 overworld, class_3222 player) {
        boolean healed = false;
        for (class_1309 god : overworld.method_8390(
                class_1309.class, DOMAIN,
                e -> e.method_5805() && (e instanceof OlympianBoss || e instanceof Artemis
                        || e instanceof Athena || e instanceof Hephaestus))) {
            // The message only counts gods missing more than half a point of health. Health is
            // restored to max either way.
            if (god.method_6032() < god.method_6063() - 0.5F) {
                healed = true;
            }
            god.method_6033(god.method_6063());
            // Only class_1308 gods have their target cleared. Other living entities are only
            // healed.
            if (god instanceof class_1308 mob) {
                mob.method_5980(null);
            }
        }
        if (healed) {
            player.method_64398(class_2561.method_43471("olympe.styx.god_healed").method_27692(class_124.field_1064));
        }
    }

    /** Remet à zéro le compteur de Fureur du joueur. */
    private static void resetFury(class_3218 overworld, class_3222 player) {
        class_269 sb = overworld.method_14170();
        class_266 o = sb.method_1170("olympe_fury");
        // The fury objective is never created here, so a missing objective leaves nothing to
        // reset.
        if (o != null) {
            sb.method_1180(player, o).method_55410(0);
        }
    }

}
