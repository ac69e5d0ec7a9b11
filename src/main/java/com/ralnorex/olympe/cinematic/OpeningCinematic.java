package com.ralnorex.olympe.cinematic;

import com.ralnorex.olympe.player.OlympeDifficulty;
import com.ralnorex.olympe.player.OlympeLobby;
import com.ralnorex.olympe.world.OlympeWorldManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1934;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5888;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_8113;
import net.minecraft.class_9013;
import net.minecraft.server.MinecraftServer;

/**
 * Cinematic d'ouverture.
 *
 * <p>S'exécute via une entité caméra dédiée : le client voit une vue qui suit un chemin de
 * waypoints, avec 6 titres thématiques synchronisés.</p>
 *
 * <p>Premier lancement uniquement (mémorisé via un objectif scoreboard joueur). Elle peut être
 * rejouée via {@link #replay}. Shift l'écourte.</p>
 */
public final class OpeningCinematic {

    /** Objectif scoreboard joueur qui mémorise "a déjà vu le film d'ouverture". */
    public static final String CINE_OBJECTIVE = "olympe_cine";

    /**
     * Equals the tick of the last waypoint, so the run ends exactly when the camera reaches it. A
     * waypoint or beat placed at or after this tick never plays.
     */
    private static final int DURATION = 1060;
    /**
     * Run.tick starts at -40, so the path and beats begin 40 ticks after start. Together with the
     * "tick > 5" guard, skipping is ignored for the first 45 ticks.
     */
    private static final int WARMUP = 40;
    private static final int CAMERA_SMOOTHING = 2;

    private OpeningCinematic() {}

    /**
     * Ticks must be ascending for the search in sample(). A tick that lies on a shared boundary
     * uses the earlier segment.
     */
    private record Waypoint(int tick, double x, double y, double z, double lx, double ly, double lz) {}

    // Chemin de caméra : position (x, y, z) et point visé (lx, ly, lz) à chaque tick clé.
    private static final Waypoint[] PATH = {
        //     tick        x       y      z       lx      ly     lz
        new Waypoint(   0,    0, 310,   -95,    0, 275,    0),
        new Waypoint( 150, 60.0, 275,   -70,    0, 250,    0),
        new Waypoint( 330, 85.0, 235,    25,    0, 170,    0),
        new Waypoint( 500, 40.0, 150,    55,    0, 120,    0),
        new Waypoint( 650,    0, 118,    48,    0, 100,    0),
        new Waypoint( 780,    0, 140,    30,    0, 100,    0),
        new Waypoint( 900,  -80, 225,   -10,    0, 220,  -40),
        new Waypoint( 980,  -45, 245,   -75,    0, 252,  -75),
        new Waypoint(1060,    0, 258,   -98,    0, 252,  -75),
    };

    /**
     * A beat fires only when its tick equals the run tick exactly, so it must lie in 0..DURATION-1
     * to play at all.
     */
    private record Beat(int tick, String key, class_3414 sound, float pitch) {}

    private static final Beat[] BEATS = {
        new Beat(  10, "origins", class_3417.field_14981, 1.0f),
        new Beat( 180, "tower",   class_3417.field_14703, 0.9f),
        new Beat( 360, "seals",   class_3417.field_19167, 0.8f),
        new Beat( 540, "hades",   class_3417.field_14733, 0.5f),
        new Beat( 700, "sparta",  class_3417.field_15013, 0.8f),
        new Beat( 880, "ascension", class_3417.field_14865, 1.1f),
    };

    // ---- États par joueur -----------------------------------------------------------------

    private static final class Run {
        final class_3222 player;
        final class_8113 camera;
        final class_1934 previousMode;
        final class_243 returnPos;
        int tick = -WARMUP; // négatif pendant le sas de chargement

        Run(class_3222 player, class_8113 camera, class_1934 previousMode, class_243 returnPos) {
            this.player = player;
            this.camera = camera;
            this.previousMode = previousMode;
            this.returnPos = returnPos;
        }
    }

    /** UUIDs en attente de monde, avec le nombre de ticks déjà attendus. */
    private static final Map<UUID, Integer> PENDING = new HashMap<>();
    /**
     * At most one run per player UUID. start() refuses a second one.
     */
    private static final Map<UUID, Run> RUNS = new HashMap<>();
    /** Players whose next run is a replay (/olympe cinematic): finish() gives back their mode and place. */
    private static final Set<UUID> REPLAYS = new HashSet<>();

    // ---- API publique ---------------------------------------------------------------------

    /** Appelé à la connexion du joueur. */
    public static void onJoin(class_3222 sp) {
        // Si le film a déjà été vu et la difficulté choisie : pas de cinematic.
        if (seen(sp) && OlympeDifficulty.hasChosen(sp)) {
            OlympeDifficulty.promptIfNeeded(sp);
            return;
        }
        // Always resets the wait to 0, even if the player is already pending.
        PENDING.put(sp.method_5667(), 0);
        REPLAYS.remove(sp.method_5667());
    }

    /**
     * Appelé à la déconnexion, avant la sauvegarde du joueur : un run en cours finit comme à son
     * terme (mode et position rendus pour une rediffusion, le lobby sinon).
     */
    public static void onLeave(class_3222 sp) {
        var run = RUNS.remove(sp.method_5667());
        if (run != null) finish(run);
    }

    /** Interrompt un run en cours puis remet le joueur en attente. */
    public static void replay(class_3222 sp) {
        var run = RUNS.remove(sp.method_5667());
        if (run != null) finish(run);
        REPLAYS.add(sp.method_5667());
        // Marked unseen again, so the pending tick starts the film instead of sending to the lobby.
        sp.method_51469().method_14170().method_1180(sp, objective(sp)).method_55410(0);
        // The first increment gives 61, already past the 60-tick gate, so the run proceeds as soon
        // as the world is generated.
        PENDING.put(sp.method_5667(), 60); // dépasse déjà le sas de 60 ticks
    }

    /**
     * Pending players are handled first. A player started here is already in RUNS, so the same
     * server tick also gives them their first tickRun.
     */
    public static void tick(MinecraftServer server) {
        // 1) Joueurs en attente de monde → une fois le monde généré et après un sas de 60 ticks,
        //    lance la cinematic (ou le lobby si elle a déjà été vue).
        var pit = PENDING.entrySet().iterator();
        while (pit.hasNext()) {
            var e = pit.next();
            class_3222 sp = server.method_3760().method_14602(e.getKey());
            // An offline player is dropped from the wait. Joining again goes back through onJoin.
            if (sp == null) { pit.remove(); continue; }
            int waited = e.getValue() + 1;
            e.setValue(waited);
            // The counter keeps growing while the world generates. If 60 ticks have already passed
            // by then, the player leaves on the first ready tick.
            boolean genReady = OlympeWorldManager.get().isGenerated(server.method_30002());
            if (!genReady) {
                hold(sp, waited);                         // monde pas encore prêt
                continue;
            }
            if (waited < 60) continue;                    // sas avant le départ
            pit.remove();
            if (seen(sp)) {
                OlympeLobby.enter(sp);                    // déjà vu : lobby direct
            } else {
                start(sp);                                // premier lancement : joue la cinematic
            }
        }
        // 2) Animation des runs en cours
        var it = RUNS.values().iterator();
        while (it.hasNext()) {
            var run = it.next();
            // A player who left was already given back by onLeave. For a dead one the camera is
            // discarded without finish(), so the saved mode and position are not restored.
            if (run.player.method_31481() || run.player.method_14239()) { run.camera.method_31472(); it.remove(); continue; }
            if (tickRun(run)) it.remove();
        }
    }

    private static void start(class_3222 sp) {
        class_3218 level = sp.method_51469() instanceof class_3218 sl ? sl : null;
        // The player has already left PENDING, so when this returns early nothing retries.
        if (level == null || RUNS.containsKey(sp.method_5667())) return;
        // La cinematic nécessite l'overworld pour la caméra. Sur un autre monde, on la marque
        // comme vue et on passe directement au choix de difficulté.
        if (level != level.method_8503().method_30002()) {
            markSeen(sp);
            OlympeDifficulty.promptIfNeeded(sp);
            return;
        }
        // Marked before the camera is created, so a failed creation still counts as seen.
        markSeen(sp);

        class_8113 camera = class_1299.field_42456.method_5883(level, class_3730.field_16462);
        if (camera == null) { OlympeDifficulty.promptIfNeeded(sp); return; } // échec silencieux → difficulté

        Waypoint first = PATH[0];
        camera.method_52526(CAMERA_SMOOTHING);
        camera.method_60949(new class_243(first.x, first.y, first.z), 0f, 30f);
        level.method_8649(camera);

        // Captured before the mode and position change below. finish() uses them only for a replay.
        class_1934 previous = sp.field_13974.method_14257();
        class_243 back = sp.method_73189();
        sp.method_7336(class_1934.field_9219);
        sp.method_5859(first.x, first.y, first.z);
        sp.method_14224(camera);

        sp.method_7353(class_2561.method_43471("olympe.cine.skip_hint").method_27695(class_124.field_1063, class_124.field_1056), false);

        RUNS.put(sp.method_5667(), new Run(sp, camera, previous, back));
    }

    private static boolean tickRun(Run run) {
        var sp = run.player;
        run.tick++;

        // Skip via shift ou si la caméra a été relâchée, après quelques ticks de garde.
        boolean skip = run.tick > 5 && (sp.method_14242() == sp || sp.method_5715());
        if (skip || run.tick >= DURATION) {
            finish(run);
            return true;
        }

        // Warmup : on n'applique pas le chemin de la caméra pendant le sas.
        if (run.tick < 0) return false;

        // Position caméra : interpolation cosinus entre waypoints (smoothing C1 continu).
        class_243 pos = samplePos(run.tick);
        // Yaw/pitch : orientés vers la cible interpolée par sampleLook.
        class_243 look = sampleLook(run.tick);
        double dx = look.field_1352 - pos.field_1352, dy = look.field_1351 - pos.field_1351, dz = look.field_1350 - pos.field_1350;
        // Example at tick 0: pos (0,310,-95) and look (0,275,0) give dx=0, dz=95, dy=-35. That
        // yields yaw 0 and pitch of about +20.2°.
        double h = Math.max(0.0001, Math.hypot(dx, dz));
        // A target along +z gives yaw 0. A target along +x gives -90.
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, h));
        run.camera.method_60949(pos, yaw, pitch);
        run.camera.method_36456(yaw);
        run.camera.method_36457(pitch);

        // Beats thématiques : titre plein écran + ambiance synchronisée.
        for (Beat b : BEATS) {
            // Each beat fires once per run. 130 ticks is 6.5 s at 20 ticks per second.
            if (b.tick == run.tick) {
                int stay = 130; // ~6.5s pour lire
                sp.field_13987.method_14364(new class_5905(12, stay, 18));
                sp.field_13987.method_14364(new class_5904(
                        class_2561.method_43471("olympe.cine." + b.key + ".title").method_27695(class_124.field_1065, class_124.field_1067)));
                sp.field_13987.method_14364(new class_5903(
                        class_2561.method_43471("olympe.cine." + b.key + ".text").method_27692(class_124.field_1068)));
                if (sp.method_51469() instanceof class_3218 sl) {
                    sl.method_43128(null, sp.method_23317(), sp.method_23318(), sp.method_23321(), b.sound, class_3419.field_15250, 1.2f, b.pitch);
                }
            }
        }
        return false;
    }

    private static void finish(Run run) {
        var sp = run.player;
        run.camera.method_31472();
        sp.method_14224(sp);
        sp.field_13987.method_14364(new class_5888(true));
        // On a first run previousMode and returnPos are not used.
        if (REPLAYS.remove(sp.method_5667())) {
            // Replay : retour au mode et à la position d'avant.
            sp.method_7336(run.previousMode);
            sp.method_5859(run.returnPos.field_1352, run.returnPos.field_1351, run.returnPos.field_1350);
        } else {
            // Premier run : on passe immédiatement au lobby de choix.
            OlympeLobby.enter(sp);
        }
    }

    /** Garde le joueur en spectateur près du départ pendant que le monde se forge. */
    private static void hold(class_3222 sp, int waited) {
        if (sp.field_13974.method_14257() != class_1934.field_9219)
            sp.method_7336(class_1934.field_9219);
        Waypoint first = PATH[0];
        // The player may drift up to 48 blocks from the first waypoint before being pulled back.
        if (sp.method_73189().method_1022(new class_243(first.x, first.y, first.z)) > 48.0)
            sp.method_5859(first.x, first.y, first.z);
        // The status message is refreshed every 20 waiting ticks.
        if (waited % 20 == 0) {
            sp.method_7353(class_2561.method_43469("olympe.cine.forging",
                    OlympeWorldManager.get().status()).method_27692(class_124.field_1065), true);
        }
    }

    // ---- Interpolation -----------------------------------------------------------------

    private static class_243 samplePos(int tick) {
        return sample(tick, false);
    }

    private static class_243 sampleLook(int tick) {
        return sample(tick, true);
    }

    private static class_243 sample(int tick, boolean look) {
        // Trouve les deux waypoints qui encadrent et interpole avec smoothstep cosinus.
        Waypoint a = PATH[0];
        // Fallback for ticks outside the path: t is clamped below, so a negative tick returns the
        // first waypoint and a tick past 1060 returns the last.
        Waypoint b = PATH[PATH.length - 1];
        for (int i = 0; i < PATH.length - 1; i++) {
            if (tick >= PATH[i].tick && tick <= PATH[i + 1].tick) { a = PATH[i]; b = PATH[i + 1]; break; }
        }
        // Floored at 1 so two waypoints with the same tick cannot divide by zero.
        double span = Math.max(1, b.tick - a.tick);
        double t = Math.min(1.0, Math.max(0.0, (tick - a.tick) / span));
        // t=0.25 gives s≈0.146 and t=0.5 gives s=0.5. The slope is zero at both ends, so the
        // camera eases in and out at every waypoint.
        double s = 0.5 - 0.5 * Math.cos(t * Math.PI); // smoothstep C1
        if (look) {
            return new class_243(a.lx + (b.lx - a.lx) * s, a.ly + (b.ly - a.ly) * s, a.lz + (b.lz - a.lz) * s);
        }
        return new class_243(a.x + (b.x - a.x) * s, a.y + (b.y - a.y) * s, a.z + (b.z - a.z) * s);
    }

    // ---- Persistance "a déjà vu" ------------------------------------------------------

    private static class_266 objective(class_3222 sp) {
        class_269 sb = sp.method_51469().method_14170();
        class_266 obj = sb.method_1170(CINE_OBJECTIVE);
        // The objective is created on first lookup, so seen() and markSeen() never receive null.
        if (obj == null) {
            obj = sb.method_1168(CINE_OBJECTIVE, class_274.field_1468,
                    class_2561.method_43471("olympe.cine.objective"),
                    class_274.class_275.field_1472,
                    false, null);
        }
        return obj;
    }

    private static boolean seen(class_3222 sp) {
        class_9013 score = sp.method_51469().method_14170().method_55430(sp, objective(sp));
        // A missing score or a value of 0 or less counts as not seen. markSeen() writes 1.
        return score != null && score.method_55397() > 0;
    }

    private static void markSeen(class_3222 sp) {
        sp.method_51469().method_14170().method_1180(sp, objective(sp)).method_55410(1);
    }
}
