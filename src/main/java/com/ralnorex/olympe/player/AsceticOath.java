/*
 * Keeps one world-wide on/off flag as a score on the objective "olympe_meta", held by the fixed
 * name in VOW_HOLDER rather than by a player. isActive reads the flag, toggle flips it, and
 * sealsRelicsFor combines it with checks on the player; all three reach the objective through
 * meta(), which creates it on first use. sealedMessage and displayText only build styled
 * translatable text for callers to show.
 */
package com.ralnorex.olympe.player;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_3218;
import net.minecraft.class_9013;
import net.minecraft.class_9015;

/**
 * Le vœu d'ascèse : un drapeau de monde, stocké dans l'objectif de scoreboard "olympe_meta",
 * qui scelle les reliques des joueurs tant qu'il est actif.
 */
public final class AsceticOath {
    private static final String VOW_HOLDER = "#ascese";

    private AsceticOath() {}

    /**
     * Any score above zero counts as active, and a missing score counts as inactive; even this
     * read creates the objective through meta() when it is absent.
     */
    public static boolean isActive(class_3218 level) {
        class_269 sb = level.method_14170();
        class_9013 info = sb.method_55430(class_9015.method_55422(VOW_HOLDER), meta(sb));
        return info != null && info.method_55397() > 0;
    }

    /** @return le nouvel état du vœu */
    public static boolean toggle(class_3218 level) {
        // Flips from the current state: no score or 0 gives next = true and writes 1, while any
        // positive score gives false and writes 0, so a stray value such as 5 comes back as 0.
        boolean next = !isActive(level);
        level.method_14170().method_1180(class_9015.method_55422(VOW_HOLDER), meta(level.method_14170()))
                .method_55410(next ? 1 : 0);
        return next;
    }

    /** Les reliques sont scellées pour ce joueur si le vœu est actif dans son monde serveur. */
    public static boolean sealsRelicsFor(class_1657 player) {
        // All three conditions must hold: the player's world is a class_3218, method_68878 is
        // false, and the vow is active in that world; isActive is evaluated only once the first
        // two pass.
        return player.method_73183() instanceof class_3218 level
                && !player.method_68878()
                && isActive(level);
    }

    public static class_2561 sealedMessage() {
        return class_2561.method_43471("olympe.ascese.sealed").method_27692(class_124.field_1061);
    }

    /** Texte d'affichage : l'état du vœu et ce qu'il change. */
    public static class_2561 displayText(boolean active) {
        // The status line is the only part that depends on active, switching both the translation
        // key and the colour.
        class_2561 status = active
                ? class_2561.method_43471("olympe.ascese.display_on").method_27692(class_124.field_1061)
                : class_2561.method_43471("olympe.ascese.display_off").method_27692(class_124.field_1080);
        // Joins title, description, status and hint with literal newlines into a single component,
        // each part keeping its own style.
        return class_2561.method_43473()
                .method_10852(class_2561.method_43471("olympe.ascese.display_title").method_27695(class_124.field_1075, class_124.field_1067))
                .method_10852(class_2561.method_43470("\n"))
                .method_10852(class_2561.method_43471("olympe.ascese.display_desc").method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470("\n"))
                .method_10852(status)
                .method_10852(class_2561.method_43470("\n"))
                .method_10852(class_2561.method_43471("olympe.ascese.display_hint").method_27695(class_124.field_1063, class_124.field_1056));
    }

    /**
     * Looks the objective up by name and creates it with the display name "Méta Olympe" when
     * absent, so neither isActive nor toggle has to create it.
     */
    private static class_266 meta(class_269 sb) {
        class_266 obj = sb.method_1170("olympe_meta");
        if (obj == null) {
            obj = sb.method_1168("olympe_meta", class_274.field_1468, class_2561.method_43470("Méta Olympe"),
                    class_274.class_275.field_1472, false, null);
        }
        return obj;
    }
}
