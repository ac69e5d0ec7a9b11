package com.ralnorex.olympe.cinematic;

import com.ralnorex.olympe.entity.Artemis;
import com.ralnorex.olympe.entity.Athena;
import com.ralnorex.olympe.entity.Hephaestus;
import com.ralnorex.olympe.entity.OlympianBoss;
import com.ralnorex.olympe.entity.OlympianBossEncounter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1934;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_8113;
import net.minecraft.server.MinecraftServer;

/**
 * <b>Le réveil des dieux</b> — la caméra d'entrée sur un boss. Quand un dieu
 * apparaît dans le domaine, chaque joueur proche (survie ou aventure) passe en
 * spectateur sur une caméra en orbite lente autour du dieu, figé pendant la
 * cérémonie. À la fin (ou en s'accroupissant), le joueur retrouve son mode de jeu,
 * sa position et son regard.
 *
 * <p>Chaque dieu a son arc de prise de vue, ses particules et sa nappe sonore
 * ([Theme]). Le nom du dieu et son épithète s'affichent en titre peu après le début.
 *
 * <p>Ne se joue qu'à la première vision d'un dieu ({@link #SEEN_TAG}) ; si le joueur
 * se déconnecte ou meurt, ou si le dieu meurt, la caméra est retirée.
 */
public final class BossIntro {

    /**
     * Length of an intro in server ticks: 90 ticks is 4.5 s at 20 ticks per second.
     */
    private static final int DURATION = 90;
    /**
     * The tag goes on the god, not on the player. A player who comes near after the intro has
     * started never sees it for that god.
     */
    private static final String SEEN_TAG = "olympe_intro_seen";
    /**
     * Computed once, when the class loads.
     */
    private static final class_238 DOMAIN = OlympianBossEncounter.domainBounds();

    private BossIntro() {}

    /** Effet de réveil, tick après tick, autour du dieu. */
    @FunctionalInterface
    private interface Fx {
        void tick(class_3218 world, class_1309 boss, int tick);
    }

    /**
     * Le caractère d'un éveil : l'arc de prise de vue, la courbe d'altitude/rayon
     * (de → vers) et la signature (particules + nappe).
     *
     * @param sweepDeg balayage, en degrés, sur toute la durée
     * @param r0 rayon de départ (s'y ajoute la largeur du boss)
     * @param r1 rayon d'arrivée
     * @param h0 altitude de départ
     * @param h1 altitude d'arrivée
     * @param vol volume de la nappe, [pitch] sa hauteur
     */
    private record Theme(double sweepDeg, double r0, double r1, double h0, double h1,
                         Fx fx, class_3414 sting, float vol, float pitch) {}

    /**
     * Keyed by the path of the entity type id, without namespace; an unlisted type gets
     * DEFAULT_THEME. A negative sweep, as for ares, turns the orbit the other way.
     */
    private static final Map<String, Theme> THEMES = new HashMap<>();
    private static final Theme DEFAULT_THEME;
    static {
        THEMES.put("hestia", new Theme(100, 7.5, 5.0, 3.0, 2.2,
                (w, b, t) -> ring(w, b, class_2398.field_11240, 2.6, 4, 0.35 + t % 20 * 0.05),
                class_3417.field_15013, 0.9F, 0.7F));
        THEMES.put("demeter", new Theme(140, 8.0, 7.0, 2.5, 3.0,
                (w, b, t) -> {
                    rain(w, b, class_2398.field_43379, 4.0, 5.5, 3);
                    ring(w, b, class_2398.field_11211, 3.0, 2, 0.6);
                },
                class_3417.field_19167, 0.8F, 1.2F));
        THEMES.put("aphrodite", new Theme(160, 7.5, 6.0, 2.8, 2.8,
                (w, b, t) -> spiral(w, b, class_2398.field_11201, t, 2.2, 0.05),
                class_3417.field_38366, 1.0F, 0.9F));
        THEMES.put("hermes", new Theme(330, 8.0, 8.0, 2.5, 2.5,
                (w, b, t) -> ring(w, b, class_2398.field_11204, 3.4, 5, 0.3 + t % 8 * 0.02),
                class_3417.field_14606.comp_349(), 1.0F, 1.4F));
        THEMES.put("ares", new Theme(-120, 7.0, 5.5, 1.8, 2.5,
                (w, b, t) -> {
                    burst(w, b, class_2398.field_11205, 10, 1.6, 0.15);
                    if (t % 12 == 0) burst(w, b, class_2398.field_11239, 3, 1.0, 0.0);
                },
                class_3417.field_14833, 0.9F, 0.6F));
        THEMES.put("artemis", new Theme(130, 8.0, 8.0, 2.0, 4.5,
                (w, b, t) -> rain(w, b, class_2398.field_11207, 3.0, 4.5, 2),
                class_3417.field_26980, 1.0F, 0.8F));
        THEMES.put("apollo", new Theme(120, 8.0, 6.0, 6.0, 2.5,
                (w, b, t) -> {
                    ring(w, b, class_2398.field_11207, 3.2, 4, 1.8);
                    if (t % 6 == 0) burst(w, b, class_2398.field_28479, 4, 2.0, 0.1);
                },
                class_3417.field_14703, 1.0F, 1.5F));
        THEMES.put("athena", new Theme(90, 7.0, 7.0, 2.8, 2.8,
                (w, b, t) -> burst(w, b, class_2398.field_11215, 14, 2.2, 0.4),
                class_3417.field_15150.comp_349(), 1.1F, 0.7F));
        THEMES.put("hephaestus", new Theme(110, 6.5, 6.5, 1.6, 2.2,
                (w, b, t) -> {
                    if (t % 10 == 0) burst(w, b, class_2398.field_11239, 5, 1.4, 0.0);
                    ring(w, b, class_2398.field_11240, 2.4, 3, 0.25);
                },
                class_3417.field_14833, 1.0F, 0.5F));
        THEMES.put("hera", new Theme(150, 8.5, 8.5, 3.5, 4.2,
                (w, b, t) -> {
                    crown(w, b, class_2398.field_11207, t);
                    burst(w, b, class_2398.field_28479, 3, 1.8, 0.2);
                },
                class_3417.field_14891, 1.0F, 1.1F));
        THEMES.put("poseidon", new Theme(170, 8.0, 8.0, 2.2, 2.2,
                (w, b, t) -> {
                    ring(w, b, class_2398.field_11202, 3.2, 12, 0.4);
                    burst(w, b, class_2398.field_11247, 6, 2.0, 0.3);
                },
                class_3417.field_14896.comp_349(), 1.0F, 0.9F));
        THEMES.put("zeus", new Theme(100, 9.0, 7.0, 4.0, 3.0,
                (w, b, t) -> {
                    burst(w, b, class_2398.field_29644, 16, 2.6, 0.25);
                    // Strikes at t = 2, 14, 26, 38, 50, 62, 74; the bound stops them 16 ticks
                    // before the end. Each strike is 60° further round, 3.5 blocks from the god: t
                    // = 2 gives 10°, t = 14 gives 70°.
                    if (t % 12 == 2 && t <= DURATION - 16) {
                        double a = t / 12.0 * (Math.PI / 3.0);
                        class_1538 bolt = class_1299.field_6112.method_5883(w,
                                class_3730.field_16462);
                        if (bolt != null) {
                            bolt.method_24203(b.method_23317() + Math.cos(a) * 3.5, b.method_23318(),
                                    b.method_23321() + Math.sin(a) * 3.5);
                            bolt.method_29498(true);
                            w.method_8649(bolt);
                        }
                    }
                    if (t == 30 || t == 62)
                        w.method_43128(null, b.method_23317(), b.method_23318(), b.method_23321(),
                                class_3417.field_14865,
                                class_3419.field_15250, 0.8F, 0.85F);
                },
                class_3417.field_14865, 1.0F, 1.0F));
        THEMES.put("hades", new Theme(120, 8.0, 6.5, 3.5, 2.0,
                (w, b, t) -> {
                    spiral(w, b, class_2398.field_23114, t, 2.6, 0.06);
                    ring(w, b, class_2398.field_22246, 2.2, 3, 0.3);
                },
                class_3417.field_14792, 0.8F, 0.9F));
        DEFAULT_THEME =
                new Theme(150, 8.0, 8.0, 2.5, 3.2,
                        (w, b, t) -> burst(w, b, class_2398.field_11215, 8, 2.0, 0.3),
                        class_3417.field_14792, 0.5F, 1.4F);
    }

    /** Un anneau de particules autour du dieu. */
    private static void ring(class_3218 w, class_1309 b, class_2394 p, double rad,
                             int count, double drift) {
        // Each particle gets a random angle, so the ring fills in over several ticks rather than
        // in one.
        for (int i = 0; i < count; i++) {
            double a = w.field_9229.method_43058() * Math.PI * 2;
            w.method_65096(p, b.method_23317() + Math.cos(a) * rad,
                    b.method_23318() + drift, b.method_23321() + Math.sin(a) * rad,
                    1, 0.05, 0.05, 0.05, 0.01);
        }
    }

    /** Une gerbe de particules à la poitrine du dieu. */
    private static void burst(class_3218 w, class_1309 b, class_2394 p, int count,
                              double spread, double speed) {
        w.method_65096(p, b.method_23317(), b.method_23318() + b.method_17682() * 0.6, b.method_23321(),
                count, spread, b.method_17682() * 0.4, spread, speed);
    }

    /** Une pluie de particules au-dessus du dieu. */
    private static void rain(class_3218 w, class_1309 b, class_2394 p, double rad,
                             double height, int count) {
        for (int i = 0; i < count; i++) {
            double a = w.field_9229.method_43058() * Math.PI * 2;
            double d = w.field_9229.method_43058() * rad;
            w.method_65096(p, b.method_23317() + Math.cos(a) * d, b.method_23318() + height,
                    b.method_23321() + Math.sin(a) * d, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /** Une vrille montante de part et d'autre du dieu. */
    private static void spiral(class_3218 w, class_1309 b, class_2394 p, int t,
                               double rad, double climb) {
        // 0.35 rad per tick with two points facing each other. At t = 89 with climb 0.05 the
        // height reaches 0.4 + 4.45 blocks above the feet.
        double a = t * 0.35;
        w.method_65096(p, b.method_23317() + Math.cos(a) * rad, b.method_23318() + 0.4 + t * climb,
                b.method_23321() + Math.sin(a) * rad, 1, 0.05, 0.05, 0.05, 0.0);
        w.method_65096(p, b.method_23317() - Math.cos(a) * rad, b.method_23318() + 0.4 + t * climb,
                b.method_23321() - Math.sin(a) * rad, 1, 0.05, 0.05, 0.05, 0.0);
    }

    /** Une couronne tournante au-dessus de la tête du dieu. */
    private static void crown(class_3218 w, class_1309 b, class_2394 p, int t) {
        double a = t * 0.5;
        w.method_65096(p, b.method_23317() + Math.cos(a) * 1.2, b.method_23318() + b.method_17682() + 0.6,
                b.method_23321() + Math.sin(a) * 1.2, 1, 0.0, 0.0, 0.0, 0.0);
    }

    /**
     * Holds the mode, position and facing taken when the run is built. It must be built before the
     * player is switched to spectator, or previousMode would be spectator.
     */
    private static final class Run {
        final class_3222 player;
        final class_8113 camera;
        final class_1309 boss;
        final Theme theme;
        final class_1934 previousMode;
        final class_243 returnPos;
        final float returnYaw;
        final float returnPitch;
        final double startAngle;
        int tick;

        Run(class_3222 player, class_8113 camera, class_1309 boss,
            Theme theme, double startAngle) {
            this.player = player;
            this.camera = camera;
            this.boss = boss;
            this.theme = theme;
            this.previousMode = player.field_13974.method_14257();
            this.returnPos = player.method_73189();
            this.returnYaw = player.method_36454();
            this.returnPitch = player.method_36455();
            this.startAngle = startAngle;
        }
    }

    /** Un dieu figé pendant son intro, jusqu'au tick serveur {@code untilTick}. */
    private record FrozenGod(class_1309 god, int untilTick) {}

    /**
     * Keyed by player UUID: a player has at most one intro at a time, and begin skips players
     * already here.
     */
    private static final Map<UUID, Run> RUNS = new HashMap<>();
    private static final Map<UUID, FrozenGod> FROZEN = new HashMap<>();

    public static void tick(MinecraftServer server) {
        class_3218 world = server.method_30002();

        // 1. Lever : tout dieu neuf dans le domaine lance son intro.
        for (class_1309 god : world.method_8390(class_1309.class, DOMAIN,
                e -> e.method_5805() && isGod(e) && !e.method_5752().contains(SEEN_TAG))) {
            // The tag is set before begin, so a god with no viewer in range is never offered an
            // intro later.
            god.method_5780(SEEN_TAG); // une seule intro par dieu
            begin(world, god, server.method_3780());
        }

        // 2. Avancement des intros ; arrêt si le joueur part ou si le dieu meurt.
        Iterator<Run> it = RUNS.values().iterator();
        while (it.hasNext()) {
            Run run = it.next();
            boolean aborted = run.player.method_31481() || run.player.method_14239()
                    || !run.boss.method_5805();
            // Aborted runs go through cleanup, which always returns true, so they leave RUNS this
            // same tick.
            boolean done = aborted ? cleanup(run) : tickRun(run);
            // The run is removed before releaseIfUnwatched; otherwise it would count as a watcher
            // and the god would stay frozen.
            if (done) { it.remove(); releaseIfUnwatched(run.boss); }
        }

        // 3. Dégel : échéance atteinte ou dieu mort.
        Iterator<FrozenGod> fit = FROZEN.values().iterator();
        while (fit.hasNext()) {
            FrozenGod frozen = fit.next();
            // Backstop for gods whose viewers have all gone. The deadline is 15 ticks past the
            // camera's end, so a normal thaw comes from releaseIfUnwatched first.
            if (server.method_3780() >= frozen.untilTick || !frozen.god.method_5805()) {
                unfreeze(frozen.god);
                fit.remove();
            }
        }
    }

    /**
     * Appelé à la déconnexion, avant la sauvegarde du joueur : l'intro s'arrête et le joueur
     * retrouve son mode de jeu et sa position, sans quoi il reviendrait en spectateur.
     */
    public static void onLeave(class_3222 player) {
        Run run = RUNS.remove(player.method_5667());
        if (run != null) { cleanup(run); releaseIfUnwatched(run.boss); }
    }

    /**
     * Only these types get an intro; other living entities in the domain are ignored.
     */
    private static boolean isGod(class_1309 e) {
        return e instanceof OlympianBoss || e instanceof Artemis || e instanceof Athena
                || e instanceof Hephaestus;
    }

    private static Theme themeOf(class_1309 boss) {
        return THEMES.getOrDefault(
                class_1299.method_5890(boss.method_5864()).method_12832(),
                DEFAULT_THEME);
    }

    private static void begin(class_3218 world, class_1309 boss, int serverTick) {
        // Search box grown by 36 blocks horizontally and 20 vertically. Only the two modes named
        // in the class comment qualify, so spectators, including players already on a camera, are
        // left out.
        List<class_3222> viewers = world.method_8390(class_3222.class,
                boss.method_5829().method_1009(36, 20, 36),
                p -> !RUNS.containsKey(p.method_5667())
                        && (p.field_13974.method_14257() == class_1934.field_9215
                        || p.field_13974.method_14257() == class_1934.field_9216));
        if (viewers.isEmpty()) return; // personne à portée : le dieu ne se fige pas pour rien
        // Le réveil : figé et invulnérable pendant la cérémonie.
        if (boss instanceof class_1308 mob) mob.method_5977(true);
        boss.method_5684(true);
        // Example: an intro starting at server tick 1000 keeps the god frozen until tick 1105 at
        // the latest.
        FROZEN.put(boss.method_5667(), new FrozenGod(boss, serverTick + DURATION + 15));
        Theme theme = themeOf(boss);
        for (class_3222 viewer : viewers) {
            class_8113 camera = class_1299.field_42456.method_5883(world, class_3730.field_16462);
            // A viewer whose camera fails to spawn is skipped. The god stays frozen until the
            // deadline in step 3 if no run is left for it.
            if (camera == null) continue;
            // The orbit starts on the viewer's side of the god.
            double angle = Math.atan2(viewer.method_23321() - boss.method_23321(),
                    viewer.method_23317() - boss.method_23317());
            camera.method_52526(2); // interpolation côté client
            camera.method_60949(orbitPos(boss, theme, angle, 0), 0, 0);
            world.method_8649(camera);

            Run run = new Run(viewer, camera, boss, theme, angle);
            viewer.method_7336(class_1934.field_9219);
            viewer.method_14224(camera);
            viewer.method_7353(class_2561.method_43470("(accroupis-toi pour passer)")
                    .method_27695(class_124.field_1063, class_124.field_1056), true);
            RUNS.put(viewer.method_5667(), run);
        }
    }

    /** @return {@code true} quand l'intro est achevée. */
    private static boolean tickRun(Run run) {
        class_3222 player = run.player;
        run.tick++;

        // Passage : le joueur s'accroupit ou a quitté la caméra.
        boolean skip = run.tick > 5
                && (player.method_14242() == player || player.method_5715());
        if (skip || run.tick >= DURATION) { cleanup(run); return true; }

        // Stays below 1 here, since tick 90 returns above; at tick 45, progress is 0.5.
        double progress = run.tick / (double) DURATION;
        double angle = run.startAngle + Math.toRadians(run.theme.sweepDeg) * progress;
        class_243 pos = orbitPos(run.boss, run.theme, angle, run.tick);
        // The camera aims at 70% of the god's height.
        class_243 look = run.boss.method_73189().method_1031(0, run.boss.method_17682() * 0.7, 0);

        double dx = look.field_1352 - pos.field_1352, dy = look.field_1351 - pos.field_1351,
                dz = look.field_1350 - pos.field_1350;
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        // The floor keeps the horizontal distance nonzero when the camera is straight above the
        // aim point.
        float pitch = (float) -Math.toDegrees(Math.atan2(dy,
                Math.max(1.0E-4, Math.hypot(dx, dz))));
        run.camera.method_60949(pos, yaw, pitch);
        run.camera.method_36456(yaw);
        run.camera.method_36457(pitch);

        // Effects are spawned in the world once per god, not once per viewer.
        if (player.method_51469() instanceof class_3218 world && isFirstRunOf(run))
            run.theme.fx.tick(world, run.boss, run.tick);

        if (run.tick == 8) {
            // Titre : le nom du dieu, puis son épithète en sous-titre.
            player.field_13987.method_14364(new class_5905(10, 55, 18));
            player.field_13987.method_14364(new class_5904(run.boss.method_5476()
                    .method_27661().method_27695(class_124.field_1065, class_124.field_1067)));
            // Translation key built from the type path, e.g. olympe.epithet.zeus.
            player.field_13987.method_14364(new class_5903(class_2561
                    .method_43471("olympe.epithet."
                            + class_1299.method_5890(run.boss.method_5864()).method_12832())
                    .method_27692(class_124.field_1068)));
            // Nappe sonore du réveil.
            if (player.method_51469() instanceof class_3218 world) {
                world.method_43128(null, run.boss.method_23317(), run.boss.method_23318(), run.boss.method_23321(),
                        run.theme.sting, class_3419.field_15250, run.theme.vol, run.theme.pitch);
                world.method_43128(null, run.boss.method_23317(), run.boss.method_23318(), run.boss.method_23321(),
                        class_3417.field_14792, class_3419.field_15250, 0.35F, 1.5F);
            }
        }
        return false;
    }

    /** Un seul jeu d'effets par dieu, quel que soit le nombre de spectateurs. */
    private static boolean isFirstRunOf(Run run) {
        for (Run other : RUNS.values()) {
            if (other.boss == run.boss) return other == run;
        }
        return true;
    }

    /** L'orbite : rayon et altitude évoluent avec l'avancement de l'intro. */
    private static class_243 orbitPos(class_1309 boss, Theme theme, double angle, int t) {
        // k is clamped to 1. Hestia at t = 45: r = 7.5 + (5.0 − 7.5) × 0.5 = 6.25 plus the god's
        // width; h = 3.0 + (2.2 − 3.0) × 0.5 = 2.6 plus half its height.
        double k = Math.min(1.0, t / (double) DURATION);
        double r = theme.r0 + (theme.r1 - theme.r0) * k + boss.method_17681();
        double h = theme.h0 + (theme.h1 - theme.h0) * k;
        return new class_243(boss.method_23317() + Math.cos(angle) * r,
                boss.method_23318() + h + boss.method_17682() * 0.5,
                boss.method_23321() + Math.sin(angle) * r);
    }

    /** Rend le joueur à son corps ; @return toujours {@code true} (run finie). */
    private static boolean cleanup(Run run) {
        class_3222 player = run.player;
        // The camera entity is always removed. The player is restored only when still alive and
        // not removed, since those are the abort cases.
        run.camera.method_31472();
        if (!player.method_14239() && !player.method_31481()) {
            // The camera is handed back to the player before the mode and position are restored.
            player.method_14224(player);
            player.method_7336(run.previousMode);
            // Retour à la position et au regard d'avant l'intro.
            player.method_48105(player.method_51469(),
                    run.returnPos.field_1352, run.returnPos.field_1351, run.returnPos.field_1350,
                    Set.of(), run.returnYaw, run.returnPitch, true);
        }
        return true;
    }

    /** Rend au dieu son IA et sa vulnérabilité. */
    private static void unfreeze(class_1309 god) {
        // Reverses the two calls made in begin.
        if (god instanceof class_1308 mob) mob.method_5977(false);
        god.method_5684(false);
    }

    /** Dégèle le dieu si plus aucun spectateur ne le regarde. */
    private static void releaseIfUnwatched(class_1309 god) {
        for (Run other : RUNS.values()) {
            if (other.boss == god) return;
        }
        // A god already thawed by step 3 is no longer in FROZEN, so unfreeze never runs twice.
        if (FROZEN.remove(god.method_5667()) != null) unfreeze(god);
    }
}
