package com.ralnorex.olympe.world;

import com.ralnorex.olympe.Olympe;
import com.ralnorex.olympe.player.OlympeStarterKit;

import java.util.Set;

import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Cycle de vie de la région Olympe : à l'ouverture du monde, génère la carte
 * si elle est absente. Sur serveur dédié, la génération s'étale sur les ticks ;
 * en monde local, elle se fait pendant le chargement.
 */
public final class OlympeWorldManager {

    private static final boolean AUTO_GENERATE = true;

    private static final OlympeWorldManager INSTANCE = new OlympeWorldManager();

    public static OlympeWorldManager get() {
        return INSTANCE;
    }

    private OlympeGenerator active;

    private OlympeWorldManager() {
    }

    public void onServerStarted(MinecraftServer server) {
        final class_3218 level = server.method_30002();
        // Applied on every start, before the presence test, so an existing map gets them too.
        level.method_64395().method_76186(class_1928.field_19389, Boolean.TRUE, server);
        level.method_64395().method_76186(class_1928.field_19403, 0, server);
        level.method_64395().method_76186(class_1928.field_19388, Boolean.FALSE, server);
        if (!isGenerated(level)) {
            Olympe.LOGGER.info("Olympe : carte absente, génération automatique lancée.");
            start(level);
            // Outside this branch, onEndTick drives the generator one step per server tick.
            if (!server.method_3816()) {
                // Monde local : la génération se fait entièrement avant l'entrée du joueur.
                long t0 = System.currentTimeMillis();
                // No cap on iterations. Server start is held until the generator reaches DONE.
                while (active != null) {
                    active.tick();
                    if (active.isDone()) {
                        // Cleared so that onEndTick has nothing left to run.
                        active = null;
                    }
                }
                Olympe.LOGGER.info("Olympe : génération terminée pendant le chargement ({} ms).",
                        System.currentTimeMillis() - t0);
            }
        } else {
            Olympe.LOGGER.info("Olympe : carte déjà présente.");
        }
    }

    public void onEndTick(MinecraftServer server) {
        if (active == null) {
            return;
        }
        active.tick();
        if (active.isDone()) {
            active = null;
            Olympe.LOGGER.info("Olympe : génération terminée.");
        }
    }

    /** Installation détectée grâce au marqueur posé à la dernière étape. */
    public boolean isGenerated(class_3218 level) {
        class_2338 apex = OlympeMap.apexMarker();
        // Loads the chunk holding the marker before its block is read.
        level.method_8497(apex.method_10263() >> 4, apex.method_10260() >> 4);
        return level.method_8320(apex).method_27852(class_2246.field_10205);
    }

    public boolean isRunning() {
        return active != null;
    }

    public String status() {
        return active != null ? active.statusLine() : "inactif";
    }

    public boolean start(class_3218 level) {
        // Only one generator at a time. A second call returns false and leaves the running one
        // untouched.
        if (active != null) {
            return false;
        }
        active = new OlympeGenerator(level);
        return true;
    }

    /** Téléporte sur le point d'apparition et remet le kit de départ une seule fois. */
    public void teleportToSpawn(class_3222 player) {
        class_2338 sp = OlympeMap.spawnPoint();
        var level = player.method_51469().method_8503().method_30002();
        // The +0.5 offsets centre the player on the block. Yaw 180 is the same as the world spawn
        // set in tickFinalize.
        player.method_48105(level,
                sp.method_10263() + 0.5, sp.method_10264(), sp.method_10260() + 0.5,
                Set.of(), 180f, 0f, true);
        OlympeStarterKit.giveOnce(player);
    }
}
