package com.ralnorex.olympe.entity;

import com.ralnorex.olympe.progression.TowerProgression;
import com.ralnorex.olympe.world.OlympeMap;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * Rencontres des dieux de la tour. Cette classe centralise : où ils apparaissent, le scan
 * de déclenchement (joueur proche de la chambre du dieu, chambre construite), la vérification
 * d'entités déjà présentes avant l'apparition, et l'enregistrement de la défaite persistante.
 * Athéna et Hadès sont exclus de ce scan.
 */
public final class OlympianBossEncounter {
    private OlympianBossEncounter() {
    }

    /**
     * Vrai quand les entités des chunks centraux du donjon (-2..2 en X et en Z) sont chargées.
     */
    public static boolean coreEntitiesReady(class_3218 level) {
        // The loop covers the 5x5 block of chunks from -2 to 2, so 25 checks, and returns false at
        // the first chunk that is not ready.
        for (int cx = -2; cx <= 2; cx++) {
            for (int cz = -2; cz <= 2; cz++) {
                if (!level.method_37116(class_1923.method_8331(cx, cz))) return false;
            }
        }
        return true;
    }

    private static final int TRIGGER_RADIUS = 20;  // blocs : joueur « dans » la chambre du dieu
    private static int slowTick = 0;

    /** Scan une fois par seconde (tous les 20 ticks). */
    public static void tick(MinecraftServer server) {
        // The counter is static and shared by every call, so a scan runs on the 20th call and then
        // on every 20th call after that.
        if (++slowTick % 20 != 0) return;
        class_3218 level = server.method_30002();
        for (OlympianBossProfile profile : OlympianBossProfile.values()) {
            // type() throws for ATHENA, so Athena must stay excluded here or the scan would throw
            // on spawn.
            if (profile == OlympianBossProfile.ATHENA || profile == OlympianBossProfile.HADES) continue;
            tickProfile(level, profile);
        }
    }

    private static void tickProfile(class_3218 level, OlympianBossProfile profile) {
        class_2338 spawn = spawnPos(profile);
        int floorY = OlympeMap.floorBaseY(profile.floor());
        class_3222 near = null;
        for (class_3222 p : level.method_18456()) {
            // The vertical check allows 4 blocks either way from the floor base. The distance uses
            // the player's own Y, so only horizontal distance is compared, squared: under 400, so
            // within 20 blocks. The first matching player is enough.
            if (Math.abs(p.method_31478() - floorY) <= 4
                    && p.method_5649(spawn.method_10263() + 0.5, p.method_23318(), spawn.method_10260() + 0.5) < TRIGGER_RADIUS * TRIGGER_RADIUS) {
                near = p;
                break;
            }
        }
        if (near == null) return;
        // La chambre doit être construite : bloc témoin au centre de l'étage.
        if (!level.method_8320(builtProbe(profile)).method_27852(class_2246.field_10437)) return;
        if (isDefeated(level, profile)) return;
        // Resetting here means only scans with the core chunks ready count toward the
        // confirmation.
        if (!coreEntitiesReady(level)) {
            EMPTY_SCANS.remove(profile);
            return;
        }
        // Le dieu est déjà présent et vivant dans le domaine.
        if (!level.method_8390(OlympianBoss.class, domainBounds(),
                e -> e.method_5805() && e.profile() == profile).isEmpty()) {
            // Finding the god alive resets the count, so the empty scans must be consecutive.
            EMPTY_SCANS.remove(profile);
            return;
        }
        // « Absent » doit se confirmer sur plusieurs scans (chunks chargés).
        if (EMPTY_SCANS.merge(profile, 1, Integer::sum) < CONFIRM_SCANS) return;
        // Reset before spawning so a later absence starts counting from zero.
        EMPTY_SCANS.remove(profile);
        spawn(level, profile, spawn);
    }

    /** Nombre de scans vides consécutifs avant l'apparition du dieu. */
    public static final int CONFIRM_SCANS = 2;
    /**
     * Keyed by profile and held only in memory, so it starts empty again whenever the class loads.
     */
    private static final Map<OlympianBossProfile, Integer> EMPTY_SCANS = new EnumMap<>(OlympianBossProfile.class);

    /** Bornes du donjon entier. */
    public static class_238 domainBounds() {
        // Spans 130 blocks each way from the origin horizontally and -64 to 320 vertically.
        return new class_238(-130, -64, -130, 130, 320, 130);
    }

    /**
     * Point d'apparition du dieu : un bloc au-dessus du sol de son étage, décalé vers le nord
     * depuis le centre, à l'intérieur de la chambre.
     */
    public static class_2338 spawnPos(OlympianBossProfile profile) {
        // Centred on X, with Z moved 9 blocks in from the drum edge. For example, a drumRadius of
        // 30 gives Z = -21.
        return new class_2338(0, OlympeMap.floorBaseY(profile.floor()) + 1,
                0 - (OlympeMap.drumRadius(profile.floor()) - 9));
    }

    private static class_2338 builtProbe(OlympianBossProfile profile) {
        return new class_2338(0, OlympeMap.floorBaseY(profile.floor()) + 2, 0);
    }

    public static OlympianBoss spawn(class_3218 level, OlympianBossProfile profile, class_2338 pos) {
        OlympianBoss boss = new OlympianBoss(type(profile), level, profile);
        // The 0.5 offsets centre the boss on the block. The same 180 yaw is then passed to
        // method_5847.
        boss.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 180f, 0f);
        boss.method_5847(180f);
        level.method_8649(boss);
        level.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                class_3417.field_14703, class_3419.field_15251, 1.2f, 0.8f);
        return boss;
    }

    public static boolean isDefeated(class_3218 level, OlympianBossProfile profile) {
        // Defeat is stored per floor, not per god, so two profiles sharing a floor would share it.
        // Every floor in the enum is distinct.
        return TowerProgression.isDefeated(level, profile.floor());
    }

    public static void markDefeated(class_3218 level, OlympianBossProfile profile) {
        TowerProgression.markDefeated(level, profile.floor());
    }

    /** Efface la défaite enregistrée pour l'étage du dieu. */
    public static void clearDefeated(class_3218 level, OlympianBossProfile profile) {
        TowerProgression.clearDefeated(level, profile.floor());
    }

    @SuppressWarnings("unchecked")
    private static class_1299<OlympianBoss> type(OlympianBossProfile profile) {
        // The switch covers every constant. ATHENA throws rather than returning a type, so callers
        // must never pass it.
        return switch (profile) {
            case HESTIA -> OlympeEntities.HESTIA;
            case DEMETER -> OlympeEntities.DEMETER;
            case APHRODITE -> OlympeEntities.APHRODITE;
            case HERMES -> OlympeEntities.HERMES;
            case ARES -> OlympeEntities.ARES;
            case APOLLO -> OlympeEntities.APOLLO;
            case ATHENA -> throw new IllegalArgumentException("Athéna utilise une rencontre dédiée.");
            case HERA -> OlympeEntities.HERA;
            case POSEIDON -> OlympeEntities.POSEIDON;
            case ZEUS -> OlympeEntities.ZEUS;
            case HADES -> OlympeEntities.HADES;
        };
    }
}
