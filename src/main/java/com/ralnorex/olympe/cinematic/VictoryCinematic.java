/*
 * Runs the boss-victory sequence: start() puts every connected player who is not in spectator mode
 * on a dedicated camera entity that circles the throne. tick() then advances each run once per
 * server tick until it ends, is skipped, or the player disappears. Per-player state lives in RUNS,
 * keyed by UUID, so start() never opens a second run for the same player. A run that finishes
 * normally, is skipped, or ends through onLeave goes through finish(), which returns the view to
 * the player, prints the recap and sends them to the lobby.
 */
package com.ralnorex.olympe.cinematic;

import com.ralnorex.olympe.player.OlympeHud;
import com.ralnorex.olympe.player.OlympeLobby;
import com.ralnorex.olympe.world.OlympeMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5888;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_8113;
import net.minecraft.server.MinecraftServer;

/**
 * Plan de victoire : la caméra orbite autour du trône, affiche le temps final et un résumé par
 * joueur (morts + tentatives), puis chacun retourne au lobby (cf. {@link OlympeLobby}).
 */
public final class VictoryCinematic {

    /**
     * Length of one run in ticks; it also scales the orbit angle and the camera height, and the
     * two title beats are timed to end exactly on it.
     */
    private static final int DURATION = 220; // ~11 s
    private static final double ORBIT_RADIUS = 13.0;

    private VictoryCinematic() {}

    private static final class Run {
        final class_3222 player;
        final class_8113 camera;
        final double startAngle;
        int tick;

        Run(class_3222 player, class_8113 camera, double startAngle) {
            this.player = player;
            this.camera = camera;
            this.startAngle = startAngle;
        }
    }

    /**
     * Runs in progress, keyed by player UUID; removed from by tick() and onLeave().
     */
    private static final Map<UUID, Run> RUNS = new HashMap<>();

    /** Lance le plan de victoire pour tous les joueurs connectés qui ne sont pas en spectateur. */
    public static void start(class_3218 level) {
        // The timer is stopped before any camera starts, so the time shown at tick 110 and in the
        // recap is the frozen final time.
        OlympeHud.stopTimer(level);
        class_2338 throne = OlympeMap.arenaBossSpawn();
        for (class_3222 sp : level.method_8503().method_3760().method_14571()) {
            if (RUNS.containsKey(sp.method_5667())) continue;
            if (sp.field_13974.method_14257() == class_1934.field_9219) continue;
            class_8113 cam = class_1299.field_42456.method_5883(level, class_3730.field_16462);
            if (cam == null) continue;
            // Starting angle taken from the player's own bearing around the throne (atan2 of dz,
            // dx), so the orbit begins on the side where the player stood.
            double angle = Math.atan2(sp.method_23321() - throne.method_10260(), sp.method_23317() - throne.method_10263());
            cam.method_52526(2);
            cam.method_60949(orbitPos(throne, angle, 0), 0f, 0f);
            level.method_8649(cam);
            sp.method_7336(class_1934.field_9219);
            sp.method_14224(cam);
            sp.method_7353(class_2561.method_43471("olympe.victory.skip_hint")
                    .method_27695(class_124.field_1063, class_124.field_1056), true);
            RUNS.put(sp.method_5667(), new Run(sp, cam, angle));
        }
    }

    /** Appelé à la déconnexion, avant la sauvegarde du joueur : le plan finit comme à son terme. */
    public static void onLeave(class_3222 sp) {
        // Removing first means a later tick() cannot process this run a second time.
        Run run = RUNS.remove(sp.method_5667());
        if (run != null) finish(sp.method_51469().method_8503().method_30002(), run);
    }

    public static void tick(MinecraftServer server) {
        // Early exit keeps the overworld lookup out of every idle server tick.
        if (RUNS.isEmpty()) return;
        class_3218 level = server.method_30002();
        Iterator<Run> it = RUNS.values().iterator();
        while (it.hasNext()) {
            Run run = it.next();
            // A removed or dead player only loses the camera here: finish() is not called, so no
            // recap and no lobby transfer.
            if (run.player.method_31481() || run.player.method_14239()) { run.camera.method_31472(); it.remove(); continue; }
            if (tickRun(level, run)) it.remove();
        }
    }

    private static boolean tickRun(class_3218 level, Run run) {
        class_3222 sp = run.player;
        run.tick++;
        // Sneaking, or a view already back on the player itself, ends the run, but only after 5
        // ticks so the first frames cannot be skipped by accident.
        boolean skip = run.tick > 5 && (sp.method_14242() == sp || sp.method_5715());
        if (skip || run.tick >= DURATION) {
            finish(level, run);
            return true;
        }

        class_2338 throne = OlympeMap.arenaBossSpawn();
        // The camera sweeps 200 degrees over the run: at tick 110 it is 100 degrees past
        // startAngle, and at the last drawn tick (219) it is about 199 degrees past.
        double angle = run.startAngle + Math.toRadians(200) * run.tick / DURATION;
        class_243 pos = orbitPos(throne, angle, run.tick);
        // Regard fixé sur le trône.
        class_243 look = new class_243(throne.method_10263() + 0.5, throne.method_10264() + 3, throne.method_10260() + 0.5);
        double dx = look.field_1352 - pos.field_1352, dy = look.field_1351 - pos.field_1351, dz = look.field_1350 - pos.field_1350;
        // Yaw follows the game's convention (atan2 of -dx, dz). A camera 13 blocks east of the
        // throne has dx = -13 and dz = 0, which gives a yaw of 90.
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        // At tick 0 the camera is 8.5 above the throne block and the target is 3 above, so dy =
        // -5.5 and pitch is about +23 degrees, looking down. The 0.0001 floor keeps the horizontal
        // distance positive when the camera sits straight above the target.
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.max(0.0001, Math.hypot(dx, dz))));
        run.camera.method_60949(pos, yaw, pitch);
        run.camera.method_36456(yaw);
        run.camera.method_36457(pitch);

        // Particules autour du trône pendant le traveling.
        if (run.tick % 14 == 0) {
            // Every 14 ticks a burst appears at a random angle, 4 to 14 blocks out and 6 to 10
            // blocks up, plus a wide, low spread centred on the throne.
            double a = level.field_9229.method_43058() * Math.PI * 2;
            double r = 4 + level.field_9229.method_43058() * 10;
            level.method_65096(class_2398.field_11248, throne.method_10263() + Math.cos(a) * r,
                    throne.method_10264() + 6 + level.field_9229.method_43058() * 4, throne.method_10260() + Math.sin(a) * r,
                    30, 0.4, 0.4, 0.4, 0.12);
            level.method_65096(class_2398.field_23114, throne.method_10263(), throne.method_10264() + 2, throne.method_10260(),
                    10, 6, 1.5, 6, 0.02);
        }

        // Timing is 12 fade-in, 70 stay and 18 fade-out, which adds up to 100 ticks, so this title
        // has fully faded at tick 110, when the next beat begins.
        if (run.tick == 10) {
            sp.field_13987.method_14364(new class_5905(12, 70, 18));
            sp.field_13987.method_14364(new class_5904(class_2561.method_43471("olympe.victory.title")
                    .method_27695(class_124.field_1065, class_124.field_1067)));
            sp.field_13987.method_14364(new class_5903(class_2561.method_43471("olympe.victory.subtitle")
                    .method_27692(class_124.field_1068)));
            level.method_43128(null, sp.method_23317(), sp.method_23318(), sp.method_23321(), class_3417.field_15195,
                    class_3419.field_15250, 1.0f, 1.0f);
            level.method_43128(null, sp.method_23317(), sp.method_23318(), sp.method_23321(), class_3417.field_14981,
                    class_3419.field_15250, 0.7f, 1.4f);
        }
        if (run.tick == 110) {
            // Timing is 10 + 80 + 20 = 110 ticks from tick 110, which ends exactly at DURATION
            // (220).
            sp.field_13987.method_14364(new class_5905(10, 80, 20));
            sp.field_13987.method_14364(new class_5904(class_2561.method_43469("olympe.victory.time_title",
                    OlympeHud.formattedTime(level)).method_27695(class_124.field_1065, class_124.field_1067)));
            sp.field_13987.method_14364(new class_5903(
                    class_2561.method_43469("olympe.victory.deaths_subtitle", OlympeHud.deathsTotal(level))
                            .method_27692(class_124.field_1061)));
            level.method_43128(null, sp.method_23317(), sp.method_23318(), sp.method_23321(), class_3417.field_19167, class_3419.field_15250, 1.0f, 0.9f);
        }
        return false;
    }

    private static void finish(class_3218 level, Run run) {
        class_3222 sp = run.player;
        run.camera.method_31472();
        // The camera is discarded first in every case. A dead or removed player gets neither the
        // view back, nor the recap, nor the lobby.
        if (sp.method_14239() || sp.method_31481()) return;
        sp.method_14224(sp);
        sp.field_13987.method_14364(new class_5888(true));
        // Résumé textuel de la partie.
        sp.method_64398(class_2561.method_43471("olympe.victory.recap_header")
                .method_27695(class_124.field_1065, class_124.field_1067));
        sp.method_64398(class_2561.method_43471("olympe.victory.recap_time")
                .method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470(OlympeHud.formattedTime(level)).method_27692(class_124.field_1065)));
        sp.method_64398(class_2561.method_43471("olympe.victory.recap_deaths")
                .method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470(String.valueOf(OlympeHud.deathsTotal(level))).method_27692(class_124.field_1061)));
        // The attempt count shown is never below 1, even if the HUD reports zero.
        sp.method_64398(class_2561.method_43471("olympe.victory.recap_attempts")
                .method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470(String.valueOf(Math.max(1, OlympeHud.attemptsCount(level))))
                        .method_27692(class_124.field_1054)));
        // The game mode set in start() is not restored here; the player is handed straight to the
        // lobby.
        OlympeLobby.enter(sp); // retour au lobby
    }

    private static class_243 orbitPos(class_2338 throne, double angle, int tick) {
        double t = Math.min(1.0, tick / (double) DURATION);
        // The height falls linearly from 8.5 above the throne at tick 0 to 7.0 at tick 110, and
        // would reach 5.5 at DURATION. The clamp keeps t at or below 1.
        double h = 8.5 - 3.0 * t; // la caméra descend légèrement avec l'orbite
        // Positions are measured from the block centre (+0.5) on a circle of radius ORBIT_RADIUS
        // in the horizontal plane.
        return new class_243(throne.method_10263() + 0.5 + Math.cos(angle) * ORBIT_RADIUS,
                throne.method_10264() + h, throne.method_10260() + 0.5 + Math.sin(angle) * ORBIT_RADIUS);
    }
}
