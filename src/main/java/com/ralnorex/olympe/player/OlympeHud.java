/*
 * Builds a sidebar once a second from scoreboard state. Seven fixed hidden entries are each tied
 * to their own team: the team prefix carries the visible text, and the entry's score sets its
 * position. The run's start tick, end tick and attempt number are scores of three fixed holders in
 * the meta objective. startTimer, restartTimer and stopTimer write them, and timerText and
 * attemptsCount read them back. The death count is the sum of every entry in the deaths objective.
 * Objectives are looked up by name and created when missing, so the timer and death methods can
 * run before the first HUD pass.
 */
package com.ralnorex.olympe.player;

import net.minecraft.server.MinecraftServer;

/**
 * HUD latéral (sidebar) de l'ascension. Chaque ligne est une entrée factice
 * dont le texte affiché vient du préfixe d'une team.
 *
 * <p>Lignes (de haut en bas) : épreuve commune, Temps, Essai, Morts, Dieux /13,
 * Le Styx, (ascèse).
 */
public final class OlympeHud {

    public static final String HUD_OBJECTIVE = "olympe_hud";
    public static final String DEATHS_OBJECTIVE = "olympe_morts";
    /** Objectif interne stockant le timer (départ/fin en ticks temps-monde) et le compteur d'essais. */
    public static final String META_OBJECTIVE = "olympe_meta";

    /**
     * Holders in the meta objective: start tick, end tick (0 or absent while the run is on) and
     * the current attempt number.
     */
    private static final String TIMER_HOLDER = "#depart";
    private static final String END_HOLDER = "#fin";
    private static final String ATTEMPTS_HOLDER = "#essais";

    /** Entrées factices invisibles (codes couleur), une par ligne. */
    private static final String[] LINES = {"§4", "§3", "§2", "§1", "§0", "§5", "§6"};
    /**
     * TEAMS[i] pairs with LINES[i], and the index given to line() selects both, so the two arrays
     * must keep the same length and order: 0 time, 1 attempts, 2 deaths, 3 gods, 4 Styx, 5 vow, 6
     * trial.
     */
    private static final String[] TEAMS = {
            "olympe_hud_temps", "olympe_hud_essais", "olympe_hud_morts", "olympe_hud_dieux",
            "olympe_hud_styx", "olympe_hud_ascese", "olympe_hud_epreuve"
    };

    private OlympeHud() {}

    public static void tick(MinecraftServer server) {
        if (server.method_3780() % 20 != 0) return; // 1 Hz suffit pour un HUD

        net.minecraft.class_3218 overworld = server.method_30002();
        // Until the world manager reports this level as generated, no objective, team or line is
        // created or updated.
        if (!com.ralnorex.olympe.world.OlympeWorldManager.get().isGenerated(overworld)) return;

        net.minecraft.class_269 sb = server.method_3845();
        net.minecraft.class_266 hud = hudObjective(sb);
        // Called only so the deaths objective exists; its return value is not needed here.
        deathsObjective(sb);

        // Ligne de tête : l'épreuve commune à tous les joueurs qui l'ont choisie.
        OlympeDifficulty trial = sharedDifficulty(server);
        // The second argument of line() is the entry's score, and higher scores sit higher: trial
        // 5, time 4, attempts 3, deaths 2, gods 1, Styx 0, vow -1, which matches the documented
        // top-to-bottom order.
        if (trial != null) {
            line(sb, hud, 6, 5, net.minecraft.class_2561.method_43471("olympe.hud.trial")
                    .method_27692(net.minecraft.class_124.field_1068)
                    .method_10852(trial.title().method_27692(trial.color())));
        } else {
            // With no common trial, the entry's score is removed so the line disappears, while its
            // team stays for later passes.
            clearLine(sb, hud, 6);
        }
        // Attempts show "—" while the count is 0, that is, before startTimer has ever run.
        int attempts = attemptsCount(overworld);
        line(sb, hud, 0, 4, net.minecraft.class_2561.method_43471("olympe.hud.time")
                .method_27692(net.minecraft.class_124.field_1068)
                .method_10852(net.minecraft.class_2561.method_43470(timerText(sb, overworld))
                        .method_27692(net.minecraft.class_124.field_1065)));
        line(sb, hud, 1, 3, net.minecraft.class_2561.method_43471("olympe.hud.attempts")
                .method_27692(net.minecraft.class_124.field_1068)
                .method_10852(net.minecraft.class_2561.method_43470(attempts > 0 ? String.valueOf(attempts) : "—")
                        .method_27692(net.minecraft.class_124.field_1054)));
        line(sb, hud, 2, 2, net.minecraft.class_2561.method_43471("olympe.hud.deaths")
                .method_27692(net.minecraft.class_124.field_1068)
                .method_10852(net.minecraft.class_2561.method_43470(String.valueOf(totalDeaths(sb)))
                        .method_27692(net.minecraft.class_124.field_1061)));
        // defeatedGods checks floors 0 to 12, so the shown value ranges from 0/13 to 13/13.
        line(sb, hud, 3, 1, net.minecraft.class_2561.method_43471("olympe.hud.gods")
                .method_27692(net.minecraft.class_124.field_1068)
                .method_10852(net.minecraft.class_2561.method_43470(defeatedGods(overworld) + "/13")
                        .method_27692(net.minecraft.class_124.field_1075)));
        boolean oath = StyxOath.isActive(overworld);
        line(sb, hud, 4, 0, net.minecraft.class_2561.method_43471("olympe.hud.styx")
                .method_27692(net.minecraft.class_124.field_1068)
                .method_10852(oath
                        ? net.minecraft.class_2561.method_43471("olympe.hud.styx_on")
                                .method_27692(net.minecraft.class_124.field_1064)
                        : net.minecraft.class_2561.method_43470("—")
                                .method_27692(net.minecraft.class_124.field_1063)));

        if (AsceticOath.isActive(overworld)) {
            line(sb, hud, 5, -1, net.minecraft.class_2561.method_43471("olympe.hud.vow")
                    .method_27692(net.minecraft.class_124.field_1068)
                    .method_10852(net.minecraft.class_2561.method_43471("olympe.hud.vow_on")
                            .method_27692(net.minecraft.class_124.field_1075)));
        } else {
            clearLine(sb, hud, 5);
        }

        // The sidebar slot is set again on every pass.
        sb.method_1158(net.minecraft.class_8646.field_45157, hud); // sidebar
    }

    // ========================================================================
    //  Chronomètre
    // ========================================================================

    /**
     * Démarre le chrono s'il ne tourne pas encore et initialise le compteur
     * d'essais à 1 s'il est vide.
     */
    public static void startTimer(net.minecraft.class_3218 level) {
        // The start is written only when it is absent or <= 0, so a second call during a run does
        // not reset the clock. The end holder is left as it is.
        net.minecraft.class_269 sb = level.method_14170();
        net.minecraft.class_266 meta = metaObjective(sb);
        net.minecraft.class_9015 holder = net.minecraft.class_9015.method_55422(TIMER_HOLDER);
        net.minecraft.class_9013 info = sb.method_55430(holder, meta);
        if (info == null || info.method_55397() <= 0) {
            // World time is cast to int to fit the score.
            sb.method_1180(holder, meta).method_55410((int) level.method_75260());
            // premier essai (restartTimer incrémente ensuite)
            net.minecraft.class_9014 attempts = sb.method_1180(
                    net.minecraft.class_9015.method_55422(ATTEMPTS_HOLDER), meta);
            // Attempts become 1 only when they are <= 0, so an existing count survives a later
            // startTimer call.
            if (attempts.method_55409() <= 0) attempts.method_55410(1);
        }
    }

    /** Nouvelle partie : chrono remis à zéro + essai +1. */
    public static void restartTimer(net.minecraft.class_3218 level) {
        net.minecraft.class_269 sb = level.method_14170();
        // Unlike startTimer, this overwrites the start with no check and sets the end to 0, so
        // timerText counts from the current world time again.
        sb.method_1180(net.minecraft.class_9015.method_55422(TIMER_HOLDER), metaObjective(sb))
                .method_55410((int) level.method_75260());
        sb.method_1180(net.minecraft.class_9015.method_55422(END_HOLDER), metaObjective(sb))
                .method_55410(0);
        net.minecraft.class_9014 attempts = sb.method_1180(
                net.minecraft.class_9015.method_55422(ATTEMPTS_HOLDER), metaObjective(sb));
        // Math.max keeps the count at least 2 after a restart: from 0 (never started) or 1 it
        // becomes 2, and from 3 it becomes 4.
        attempts.method_55410(Math.max(1, attempts.method_55409()) + 1);
    }

    /** Numéro d'essai en cours (1 = première partie ; 0 si pas encore de partie). */
    public static int attemptsCount(net.minecraft.class_3218 level) {
        net.minecraft.class_269 sb = level.method_14170();
        net.minecraft.class_9013 info = sb.method_55430(
                net.minecraft.class_9015.method_55422(ATTEMPTS_HOLDER), metaObjective(sb));
        // A negative stored value is shown as 0.
        return info == null ? 0 : Math.max(0, info.method_55397());
    }

    /** Fige le chrono : le HUD n'avance plus. */
    public static void stopTimer(net.minecraft.class_3218 level) {
        net.minecraft.class_269 sb = level.method_14170();
        net.minecraft.class_9013 info = sb.method_55430(
                net.minecraft.class_9015.method_55422(END_HOLDER), metaObjective(sb));
        // Only the first stop is kept; later calls leave the recorded end alone until restartTimer
        // sets it back to 0.
        if (info == null || info.method_55397() <= 0) {
            sb.method_1180(net.minecraft.class_9015.method_55422(END_HOLDER), metaObjective(sb))
                    .method_55410((int) level.method_75260());
        }
    }

    /** « MM:SS » ou « H:MM:SS ». */
    public static String formattedTime(net.minecraft.class_3218 level) {
        return timerText(level.method_14170(), level);
    }

    /** Somme de tous les scores « morts » (personnes confondues). */
    public static int deathsTotal(net.minecraft.class_3218 level) {
        return totalDeaths(level.method_14170());
    }

    /** Remet le compteur de morts à zéro. */
    public static void resetDeaths(net.minecraft.class_3218 level) {
        net.minecraft.class_269 sb = level.method_14170();
        net.minecraft.class_266 deaths = deathsObjective(sb);
        // The loop walks a copy of the entries while it writes scores, setting each holder to 0
        // rather than removing it.
        for (net.minecraft.class_9011 entry : java.util.List.copyOf(sb.method_1184(deaths))) {
            sb.method_1180(net.minecraft.class_9015.method_55422(entry.comp_2127()), deaths)
                    .method_55410(0);
        }
    }

    // ========================================================================
    //  Internes
    // ========================================================================

    private static void line(net.minecraft.class_269 sb, net.minecraft.class_266 hud,
                             int index, int score, net.minecraft.class_2561 text) {
        // The entry joins its team only when the team is created; after that, each pass updates
        // only the prefix text and the score.
        String entry = LINES[index];
        net.minecraft.class_268 team = sb.method_1153(TEAMS[index]);
        if (team == null) {
            team = sb.method_1171(TEAMS[index]);
            sb.method_1172(entry, team);
        }
        // The prefix is the visible text of the line; the entry itself is an invisible colour
        // code.
        team.method_1138(text);
        sb.method_1180(net.minecraft.class_9015.method_55422(entry), hud).method_55410(score);
    }

    private static void clearLine(net.minecraft.class_269 sb, net.minecraft.class_266 hud, int index) {
        net.minecraft.class_9015 holder = net.minecraft.class_9015.method_55422(LINES[index]);
        // The removal call happens only when the line currently has a score.
        if (sb.method_55430(holder, hud) != null) sb.method_1155(holder, hud);
    }

    /** La difficulté commune au groupe — null si joueurs mélangés ou pas encore choisi. */
    private static OlympeDifficulty sharedDifficulty(MinecraftServer server) {
        // Players who have not chosen are ignored. The result is null when nobody has chosen or
        // when two chosen values differ; for example, A and B on the same trial with C undecided
        // still gives that trial.
        OlympeDifficulty shared = null;
        for (net.minecraft.class_3222 player : server.method_3760().method_14571()) {
            if (!OlympeDifficulty.hasChosen(player)) continue;
            OlympeDifficulty d = OlympeDifficulty.get(player);
            if (shared == null) shared = d;
            else if (shared != d) return null; // mélange → pas de préfixe unique
        }
        return shared;
    }

    private static String timerText(net.minecraft.class_269 sb, net.minecraft.class_3218 level) {
        net.minecraft.class_9013 start = sb.method_55430(
                net.minecraft.class_9015.method_55422(TIMER_HOLDER), metaObjective(sb));
        // With no start score, or a start <= 0, the time shows "—".
        if (start == null || start.method_55397() <= 0) return "—";
        net.minecraft.class_9013 end = sb.method_55430(
                net.minecraft.class_9015.method_55422(END_HOLDER), metaObjective(sb));
        // A frozen end (> 0) is used; otherwise the current world time is used. For example, start
        // 1000 and until 73000 give 72000 / 20 = 3600 s, shown as "1:00:00", while 1500 s gives
        // "25:00".
        long until = end != null && end.method_55397() > 0 ? end.method_55397() : level.method_75260();
        // The clamp to 0 covers world time that is below the stored start.
        long seconds = Math.max(0, (until - start.method_55397()) / 20L);
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }

    private static int totalDeaths(net.minecraft.class_269 sb) {
        int total = 0;
        for (net.minecraft.class_9011 entry : sb.method_1184(deathsObjective(sb))) {
            // Every holder's score in the deaths objective is added, whether or not that player is
            // online.
            total += entry.comp_2128();
        }
        return total;
    }

    private static int defeatedGods(net.minecraft.class_3218 level) {
        int count = 0;
        for (int f = 0; f < 13; f++) {
            if (com.ralnorex.olympe.progression.TowerProgression.isDefeated(level, f)) count++;
        }
        return count;
    }

    /**
     * Created on first use with the title text and class_9020.field_47557 as its last argument,
     * where the other two objectives pass null.
     */
    private static net.minecraft.class_266 hudObjective(net.minecraft.class_269 sb) {
        net.minecraft.class_266 obj = sb.method_1170(HUD_OBJECTIVE);
        if (obj == null) {
            obj = sb.method_1168(HUD_OBJECTIVE, net.minecraft.class_274.field_1468,
                    net.minecraft.class_2561.method_43471("olympe.hud.title")
                            .method_27695(net.minecraft.class_124.field_1065, net.minecraft.class_124.field_1067),
                    net.minecraft.class_274.class_275.field_1472, false,
                    net.minecraft.class_9020.field_47557);
        }
        return obj;
    }

    private static net.minecraft.class_266 deathsObjective(net.minecraft.class_269 sb) {
        net.minecraft.class_266 obj = sb.method_1170(DEATHS_OBJECTIVE);
        if (obj == null) {
            obj = sb.method_1168(DEATHS_OBJECTIVE, net.minecraft.class_274.field_1456,
                    net.minecraft.class_2561.method_43470("Morts de l'ascension"),
                    net.minecraft.class_274.class_275.field_1472, false, null);
        }
        return obj;
    }

    private static net.minecraft.class_266 metaObjective(net.minecraft.class_269 sb) {
        net.minecraft.class_266 obj = sb.method_1170(META_OBJECTIVE);
        if (obj == null) {
            obj = sb.method_1168(META_OBJECTIVE, net.minecraft.class_274.field_1468,
                    net.minecraft.class_2561.method_43470("Méta Olympe"),
                    net.minecraft.class_274.class_275.field_1472, false, null);
        }
        return obj;
    }
}
