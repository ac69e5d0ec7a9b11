/*
 * Hooks the mod into the Fabric server lifecycle on the common side. It first sets up entity, item
 * and item-group registrations, then registers a command, a server-start hook, a chain of
 * end-of-tick handlers, a damage filter, a death handler, lobby interaction guards and join/leave
 * hooks. Every gameplay system is driven only through these callbacks, and the class keeps no
 * state beyond the mod id and the shared logger. Tick listeners in one event run in the order they
 * are registered, so the world manager runs before the encounters and cinematics on every tick.
 */
package com.ralnorex.olympe;

import com.ralnorex.olympe.cinematic.BossIntro;
import com.ralnorex.olympe.cinematic.OpeningCinematic;
import com.ralnorex.olympe.cinematic.VictoryCinematic;
import com.ralnorex.olympe.command.OlympeCommand;
import com.ralnorex.olympe.entity.ArtemisEncounter;
import com.ralnorex.olympe.entity.AthenaEncounter;
import com.ralnorex.olympe.entity.DivineBossBars;
import com.ralnorex.olympe.entity.DivineCombat;
import com.ralnorex.olympe.entity.DivineContainment;
import com.ralnorex.olympe.entity.HadesEncounter;
import com.ralnorex.olympe.entity.HadesVendetta;
import com.ralnorex.olympe.entity.HephaestusEncounter;
import com.ralnorex.olympe.entity.OlympeEntities;
import com.ralnorex.olympe.entity.OlympianBossEncounter;
import com.ralnorex.olympe.item.ChaosBladeItem;
import com.ralnorex.olympe.item.OlympeItemGroups;
import com.ralnorex.olympe.item.OlympeItems;
import com.ralnorex.olympe.player.OlympeEasterEggs;
import com.ralnorex.olympe.player.OlympeHud;
import com.ralnorex.olympe.player.OlympeLobby;
import com.ralnorex.olympe.player.StyxOath;
import com.ralnorex.olympe.progression.DivineElevator;
import com.ralnorex.olympe.progression.TowerProgression;
import com.ralnorex.olympe.world.OlympeWorldManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Initialisation côté commun du mod Olympe.
 */
public class Olympe implements ModInitializer {

    /**
     * Namespace used by id() and as the logger name; changing it changes every identifier the mod
     * builds through id().
     */
    public static final String MOD_ID = "olympe";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Fabrique un identifiant {@code olympe:chemin}. */
    public static class_2960 id(String path) {
        // Pairs the fixed namespace with the given path, so id("x") yields olympe:x.
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        LOGGER.info("Olympe : initialisation (c\u00f4t\u00e9 commun).");

        // Registry setup runs before any callback is registered, so these objects exist by the
        // time server events fire.
        OlympeEntities.initialize();
        OlympeItems.initialize();
        OlympeItemGroups.initialize();

        CommandRegistrationCallback.EVENT.register(
                (dispatcher, registryAccess, environment) -> OlympeCommand.register(dispatcher));

        ServerLifecycleEvents.SERVER_STARTED.register(
                server -> OlympeWorldManager.get().onServerStarted(server));

        // The world manager is given the server on each tick, after it got it once at server start
        // through the hook above.
        ServerTickEvents.END_SERVER_TICK.register(
                server -> OlympeWorldManager.get().onEndTick(server));
        ServerTickEvents.END_SERVER_TICK.register(ArtemisEncounter::tick);
        ServerTickEvents.END_SERVER_TICK.register(HephaestusEncounter::tick);
        ServerTickEvents.END_SERVER_TICK.register(AthenaEncounter::tick);
        ServerTickEvents.END_SERVER_TICK.register(OlympianBossEncounter::tick);
        ServerTickEvents.END_SERVER_TICK.register(HadesEncounter::tick);
        ServerTickEvents.END_SERVER_TICK.register(HadesVendetta::tick);
        ServerTickEvents.END_SERVER_TICK.register(DivineContainment::tick);
        // Boss bars are swept every tick and emptied entirely when the server stops, so none
        // survive into a later start in the same process.
        ServerTickEvents.END_SERVER_TICK.register(DivineBossBars::sweep);
        // À l'arrêt du serveur, les barres de vie sont vidées : [DivineBossBars#clear].
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> DivineBossBars.clear());
        ServerTickEvents.END_SERVER_TICK.register(TowerProgression::tick);
        ServerTickEvents.END_SERVER_TICK.register(DivineElevator::tick);
        ServerTickEvents.END_SERVER_TICK.register(OpeningCinematic::tick);
        ServerTickEvents.END_SERVER_TICK.register(BossIntro::tick);
        ServerTickEvents.END_SERVER_TICK.register(VictoryCinematic::tick);
        ServerTickEvents.END_SERVER_TICK.register(OlympeLobby::tick);
        ServerTickEvents.END_SERVER_TICK.register(OlympeHud::tick);
        ServerTickEvents.END_SERVER_TICK.register(OlympeEasterEggs::tick);
        ServerTickEvents.END_SERVER_TICK.register(ChaosBladeItem::tickEncumbrance);

        // Filtrage des dégâts par [DivineCombat].
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(
                (entity, source, amount) -> DivineCombat.allowDamage(entity, source));

        // Mort d'un joueur : vendetta d'Hadès, puis Serment du Styx ([StyxOath]).
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Only server players trigger these effects; the deaths of other living entities are
            // ignored here.
            if (entity instanceof class_3222 player) {
                // The vendetta always receives the server's overworld, whichever dimension the
                // player died in. It is handled before the Styx oath.
                HadesVendetta.onPlayerDeath(player.method_51469().method_8503().method_30002(),
                        player);
                StyxOath.onPlayerDeath(player);
            }
        });

        // Les PNJ du salon (tag olympe_lobby) refusent toute interaction et toute attaque.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hit) ->
                entity.method_5752().contains("olympe_lobby") ? class_1269.field_5814 : class_1269.field_5811);
        // Uses the same tag check as the use callback above. Attacks on entities carrying
        // olympe_lobby are refused, and any other entity passes on to normal handling.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hit) ->
                entity.method_5752().contains("olympe_lobby") ? class_1269.field_5814 : class_1269.field_5811);

        // Arrivée d'un joueur : [OpeningCinematic].
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                OpeningCinematic.onJoin(handler.field_14140));
        // Départ d'un joueur : ses caméras lui rendent mode et position avant sa sauvegarde.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // All three cinematics are told about every departure. A cinematic that is not running
            // for this player does nothing: for BossIntro, removing an absent entry returns null
            // and skips cleanup.
            OpeningCinematic.onLeave(handler.field_14140);
            BossIntro.onLeave(handler.field_14140);
            // Runs after the other two, so every camera that could hold this player has been
            // released before the player is saved.
            VictoryCinematic.onLeave(handler.field_14140);
        });
    }
}
