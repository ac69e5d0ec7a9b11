/*
 * Defines three difficulty levels, each with a numeric id stored as the player's score on the
 * "olympe_diff" objective, plus two damage factors. select writes the id, creating the objective
 * if needed, and set also hands out the starter kit; get maps the stored score back to a constant
 * and falls back to HEROS. dealtFactor and takenFactor expose the factors for damage to and from
 * players, while prompt and promptIfNeeded send chat text whose clickable entries run the choice
 * command.
 */
package com.ralnorex.olympe.player;

import com.ralnorex.olympe.entity.Artemis;
import com.ralnorex.olympe.entity.Athena;
import com.ralnorex.olympe.entity.Hephaestus;
import com.ralnorex.olympe.entity.OlympianBoss;

import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_9013;

/**
 * La difficulté choisie par chaque joueur, stockée dans l'objectif de scoreboard "olympe_diff"
 * et appliquée aux dégâts par les facteurs ci-dessous.
 */
public enum OlympeDifficulty {

    /**
     * With the field comments below, a MORTEL player has damage taken halved (0.5) and damage
     * dealt raised by 1.4; OLYMPIEN raises the first to 1.6 and lowers the second to 0.65; HEROS
     * leaves both at 1.0.
     */
    MORTEL   (1, "Mortel",   0.5f, 1.4f, class_124.field_1060,
            "la clémence des dieux — pour découvrir l'ascension"),
    HEROS    (2, "Héros",    1.0f, 1.0f, class_124.field_1065,
            "l'épreuve véritable, telle que les Moires l'ont tissée"),
    OLYMPIEN (3, "Olympien", 1.6f, 0.65f, class_124.field_1061,
            "la pleine colère du panthéon — gloire ou cendres");

    public static final String OBJECTIVE = "olympe_diff";

    /**
     * Stored score value matched by get and hasChosen; hasChosen only accepts 1 to 3, so an id
     * must lie in that range to count as chosen.
     */
    private final int id;
    private final String displayName;
    private final float dealt;  // facteur des dégâts subis par le joueur
    private final float taken;  // facteur des dégâts infligés par le joueur
    private final class_124 color;
    private final String blurb; // devise en français

    OlympeDifficulty(int id, String displayName, float dealt, float taken, class_124 color, String blurb) {
        this.id = id;
        this.displayName = displayName;
        this.dealt = dealt;
        this.taken = taken;
        this.color = color;
        this.blurb = blurb;
    }

    public String displayName() { return displayName; }

    public class_124 color() { return color; }

    public String blurb() { return blurb; }

    /** Clé stable pour la sélection par commande et les clés de traduction. */
    public String commandKey() {
        // Locale.ROOT keeps the result independent of the default locale; the keys are mortel,
        // heros and olympien, which build the translation keys and form the argument of the click
        // command in prompt.
        return name().toLowerCase(Locale.ROOT);
    }

    /** Son nom traduisible. */
    public class_5250 title() {
        return class_2561.method_43471("olympe.difficulty." + commandKey());
    }

    /** Son nom en capitales. */
    public class_5250 titleUpper() {
        return class_2561.method_43471("olympe.difficulty." + commandKey() + ".upper");
    }

    /** Sa devise, traduite. */
    public class_5250 blurbText() {
        return class_2561.method_43471("olympe.difficulty." + commandKey() + ".blurb");
    }

    /**
     * The match ignores case, so "OLYMPIEN" and "olympien" both find the same constant; an unknown
     * key returns null, so callers must check for it.
     */
    public static OlympeDifficulty byKey(String key) {
        for (OlympeDifficulty d : values()) {
            if (d.commandKey().equalsIgnoreCase(key)) return d;
        }
        return null;
    }

    /**
     * Returns HEROS whenever no valid choice is stored: a missing objective, a missing score, or a
     * score matching no id, such as 0 or 7.
     */
    public static OlympeDifficulty get(class_3222 player) {
        class_269 sb = player.method_51469().method_14170();
        class_266 obj = sb.method_1170(OBJECTIVE);
        if (obj == null) return HEROS;
        class_9013 info = sb.method_55430(player, obj);
        if (info == null) return HEROS;
        for (OlympeDifficulty d : values()) {
            if (d.id == info.method_55397()) return d;
        }
        return HEROS;
    }

    /** Le joueur a-t-il déjà choisi une difficulté ? */
    public static boolean hasChosen(class_3222 player) {
        // Runs the same lookups as get, but returns false in every case where get falls back, so
        // an unchosen player reads as HEROS from get yet false here.
        class_269 sb = player.method_51469().method_14170();
        class_266 obj = sb.method_1170(OBJECTIVE);
        if (obj == null) return false;
        class_9013 info = sb.method_55430(player, obj);
        return info != null && info.method_55397() >= 1 && info.method_55397() <= 3;
    }

    /** Choisit la difficulté et donne le kit de départ (une seule fois). */
    public static void set(class_3222 player, OlympeDifficulty difficulty) {
        // select runs first, so the score is written and the confirmation sent before the kit is
        // handed out.
        select(player, difficulty);
        OlympeStarterKit.giveOnce(player);
    }

    /** Choisit seulement, sans donner le kit. */
    public static void select(class_3222 player, OlympeDifficulty difficulty) {
        // Creates the objective with the display name "Épreuve de l'Olympe" on first use; get and
        // hasChosen only read and never create it.
        class_269 sb = player.method_51469().method_14170();
        class_266 obj = sb.method_1170(OBJECTIVE);
        if (obj == null) {
            obj = sb.method_1168(OBJECTIVE, class_274.field_1468,
                    class_2561.method_43470("Épreuve de l'Olympe"), class_274.class_275.field_1472, false, null);
        }
        // Overwrites any earlier choice, with the player's own entry as the score holder.
        sb.method_1180(player, obj).method_55410(difficulty.id);
        // The confirmation is a translated prefix, the bold coloured title, a separator, then the
        // translated motto.
        player.method_64398(class_2561.method_43471("olympe.difficulty.chosen").method_27692(class_124.field_1080)
                .method_10852(difficulty.title().method_27695(difficulty.color, class_124.field_1067))
                .method_10852(class_2561.method_43470(" — ").method_27692(class_124.field_1080))
                .method_10852(difficulty.blurbText().method_27692(class_124.field_1080)));
    }

    /** Un dieu vivant se trouve-t-il à moins de 64 blocs du joueur ? */
    public static boolean divineBattleNearby(class_3222 player) {
        // Only a class_3218 world is searched; any other world gives false.
        if (player.method_51469() instanceof class_3218 level) {
            // Entities are matched by lying inside the class_238 built here from the player's
            // bounding box through method_1014 with 64.0, not by a computed distance.
            class_238 box = player.method_5829().method_1014(64.0D);
            // Keeps entities that pass method_5805 and are an OlympianBoss, Artemis, Athena or
            // Hephaestus; only whether the result is empty matters.
            return !level.method_8390(class_1309.class, box,
                    e -> e.method_5805() && (e instanceof OlympianBoss || e instanceof Artemis || e instanceof Athena
                            || e instanceof Hephaestus)).isEmpty();
        }
        return false;
    }

    /** Rappelle la difficulté actuelle si elle est choisie, sinon propose le choix. */
    public static void promptIfNeeded(class_3222 player) {
        // Players who already chose still go through giveOnce before the reminder, just as set
        // calls it for a new choice.
        if (hasChosen(player)) {
            OlympeStarterKit.giveOnce(player);
            OlympeDifficulty d = get(player);
            player.method_64398(class_2561.method_43471("olympe.difficulty.current").method_27692(class_124.field_1063)
                    .method_10852(d.title().method_27692(d.color))
                    .method_10852(class_2561.method_43471("olympe.difficulty.change_hint").method_27692(class_124.field_1063)));
            return;
        }
        // Players without a valid stored id get the full choice prompt instead.
        prompt(player);
    }

    /** Propose les épreuves : un clic sur une difficulté lance la commande de choix. */
    public static void prompt(class_3222 player) {
        player.method_64398(class_2561.method_43471("olympe.difficulty.prompt_title")
                .method_27695(class_124.field_1065, class_124.field_1067));
        player.method_64398(class_2561.method_43471("olympe.difficulty.prompt_body").method_27692(class_124.field_1068));
        // Three leading spaces indent the row, then each constant adds its bracketed title
        // followed by a three-space gap.
        class_5250 row = class_2561.method_43470("   ");
        for (OlympeDifficulty d : values()) {
            // A click runs "olympe difficulty " plus commandKey, e.g. "olympe difficulty heros"
            // for HEROS, and the entry is shown bold in the level's colour.
            row.method_10852(class_2561.method_43470("[ ").method_10852(d.title()).method_10852(class_2561.method_43470(" ]"))
                    .method_27694(s -> s.method_10977(d.color).method_10982(true)
                            .method_10958(new class_2558.class_10609("olympe difficulty " + d.commandKey()))));
            row.method_10852(class_2561.method_43470("   "));
        }
        player.method_64398(row);
        player.method_64398(class_2561.method_43471("olympe.difficulty.prompt_hint").method_27692(class_124.field_1063));
    }

    /** Facteur appliqué aux dégâts subis par un joueur. */
    public static float dealtFactor(class_1297 target) {
        // Non-player targets keep 1.0; a player on MORTEL gets 0.5, so a 10-point hit scaled by it
        // becomes 5.
        return target instanceof class_3222 p ? get(p).dealt : 1.0f;
    }

    /** Facteur appliqué aux dégâts infligés par un joueur. */
    public static float takenFactor(class_1282 source) {
        // Checks the entity that method_5529 returns; if it is a player on OLYMPIEN, 0.65 turns 10
        // damage into 6.5, and any other source gives 1.0.
        return source.method_5529() instanceof class_3222 p ? get(p).taken : 1.0f;
    }
}
