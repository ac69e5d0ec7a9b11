/*
 * Exercises the /olympe subcommands and /nv on a dedicated test host whose map is already
 * generated. Tests drive it with console lines and assert on the text the host prints. The result
 * helper instead registers the command tree in a new dispatcher to read the integer result the
 * console drops. Each test starts from its own lobby host, so block edits and progression changes
 * do not carry over between tests.
 */
package com.ralnorex.olympe.command;

import static com.ralnorex.olympe.TestHost.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnorex.olympe.TestHost;
import com.mojang.brigadier.CommandDispatcher;
import com.ralnorex.olympe.entity.Artemis;
import com.ralnorex.olympe.item.OlympeItems;
import com.ralnorex.olympe.player.OlympeDifficulty;
import com.ralnorex.olympe.progression.TowerProgression;
import host.ServerHost;
import java.util.List;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

/** The /olympe subcommands and /nv typed at the host console. */
class OlympeCommandTest {

    /** A fresh dedicated server whose map is generated; the player has skipped the film to the lobby. */
    private static ServerHost lobby() {
        return TestHost.inLobby();
    }

    private static class_3218 world(ServerHost host) {
        // The host server's main world, where the tower, border and spawn point are checked.
        return host.server.method_30002();
    }

    /** The command's result, as the server's dispatcher returns it (the console does not print it). */
    private static int result(ServerHost host, String line) throws Exception {
        // This dispatcher holds only OlympeCommand's tree, and its source is built with the host's
        // server, player and level 4.
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        OlympeCommand.register(dispatcher);
        return dispatcher.execute(line, new class_2168(host.server, host.player, 4));
    }

    private static Artemis spawnArtemis(ServerHost host) {
        host.run("hold olympe:artemis_spawn_egg");
        host.run("use");
        // Uses the spawn egg, then returns the first Artemis in the world's entity list that is
        // not removed, failing if none is found.
        return world(host).entityList.stream().filter(e -> e instanceof Artemis && !e.method_31481())
                .map(Artemis.class::cast).findFirst().orElseThrow();
    }

    @Test
    void generateIsRefusedWhileRunningAndStatusFollowsIt() {
        ServerHost host = lobby();
        assertTrue(run(host, "olympe status").contains("La carte de l'Olympe est prête."));
        // Clearing these two blocks is enough for status to report that no map exists; the block
        // at 0 97 0 is checked again once generation ends.
        host.run("setblock 0 97 0 air");
        host.run("setblock 0 279 0 air");
        assertTrue(run(host, "olympe status").contains("Aucune carte de l'Olympe"));

        assertTrue(run(host, "olympe generate").contains("Génération de l'Olympe lancée."));
        // A second request is refused while the first is still at its first stage, and the reply
        // reports that stage as Terrain 0/176.
        assertTrue(run(host, "olympe generate").contains("Une génération est déjà en cours : Terrain 0/176"));
        host.run("tick 100");
        // Generation advances with server ticks: after 100 ticks it is in the forest stage, and
        // after 200 it reports ready.
        assertTrue(run(host, "olympe status").contains("Génération en cours : Forêts"));
        host.run("tick 100");
        assertTrue(run(host, "olympe status").contains("La carte de l'Olympe est prête."));
        assertSame(class_2246.field_10437, world(host).method_8320(new class_2338(0, 97, 0)).method_26204());
        assertEquals(224.0, world(host).method_8621().size);
        assertEquals(new class_2338(0, 93, 46), world(host).spawnPoint.pos());
    }

    @Test
    void verifyPassesOnTheMapAndReportsARemovedBlock() throws Exception {
        ServerHost host = lobby();
        // Verify returns 1 when every check passes and 0 when any fails. The received lines are
        // cleared so that the second run's lines are counted on their own.
        assertEquals(1, result(host, "olympe verify"));
        String ok = String.join("\n", host.player.received);
        host.player.received.clear();
        assertFalse(ok.contains("FAIL"), ok);
        assertTrue(ok.contains("OK   étage 12 (Hadès) : pourtour du pilier dégagé"), ok);
        assertTrue(ok.contains("OLYMPE-VERIFY: tout est en ordre."), ok);

        host.run("setblock 0 -34 24 air");
        host.run("setblock 0 133 0 air");
        assertEquals(0, result(host, "olympe verify"));
        List<String> fails = host.player.received.stream().filter(l -> l.contains("FAIL")).toList();
        // Exactly two checks fail, in this order: one for each removed block.
        assertEquals(List.of("chat: FAIL étage 3 (Héphaïstos) : pilier central", "chat: FAIL Enfers : pont d'obsidienne"),
                fails);
        assertTrue(host.player.received.contains("chat: OLYMPE-VERIFY: 2 échec(s)."));
    }

    @Test
    void pantheonListsTheTopFloorFirstWithDefeatMarks() {
        ServerHost host = lobby();
        // Marks the two lowest floors as defeated; the listing numbers floors from 1.
        host.run("olympe unlock 2");
        String[] lines = run(host, "olympe pantheon").split("\n");
        // A header line followed by 13 floors, highest first, so index 1 is floor 13 and index 13
        // is floor 1. The heights rise by 12 per floor: floor 1 at y 95, floor 3 at y 119, floor
        // 13 at 95 + 12 × 12 = 239.
        assertEquals(14, lines.length);
        assertEquals("Étage 13 (y=239) : Hadès, Roi des Enfers", lines[1]);
        assertEquals("Étage 3 (y=119) : Aphrodite, Déesse de l'amour", lines[11]);
        assertEquals("Étage 2 (y=107) : Déméter, Déesse des moissons — vaincu", lines[12]);
        assertEquals("Étage 1 (y=95) : Hestia, Déesse du foyer — vaincu", lines[13]);
    }

    @Test
    void tpGoesToTheSpawnAndGivesTheKitOnce() {
        ServerHost host = lobby();
        // The spawn point 0 93 46 is reached at block centre, 0.5 93.0 46.5, and the first tp
        // hands out the chaos blade.
        assertTrue(run(host, "olympe tp").contains("tp: 0.5 93.0 46.5"));
        assertSame(OlympeItems.CHAOS_BLADE, host.player.method_6047().method_7909());
        host.player.method_5673(class_1304.field_6173, class_1799.field_8037);
        host.run("tp 10 100 10");
        assertTrue(run(host, "olympe tp").contains("tp: 0.5 93.0 46.5"));
        // The second tp still moves the player but leaves the emptied main hand empty, because the
        // kit is given only once.
        assertTrue(host.player.method_6047().method_7960());
    }

    @Test
    void difficultyIsOpenToAnyPlayerAndLockedNearALivingGod() {
        ServerHost host = lobby();
        // Lowers the player to level 0 so the difficulty command is shown to work without op.
        host.run("op 0");
        assertTrue(run(host, "olympe difficulty").contains("[ Mortel ]   [ Héros ]   [ Olympien ]"));
        assertTrue(run(host, "olympe difficulty olympien").contains("Épreuve choisie : Olympien"));
        assertSame(OlympeDifficulty.OLYMPIEN, OlympeDifficulty.get(host.player));
        // Choosing Olympien also changes the item in the chest slot.
        assertSame(OlympeItems.ASHEN_SPARTAN_CHESTPLATE, host.player.method_6118(class_1304.field_6174).method_7909());

        spawnArtemis(host);
        // With a living Artemis nearby the change is refused, and the stored difficulty stays
        // Olympien.
        assertTrue(run(host, "olympe difficulty mortel").contains("Impossible de changer d'épreuve pendant un combat divin."));
        assertSame(OlympeDifficulty.OLYMPIEN, OlympeDifficulty.get(host.player));
    }

    @Test
    void unlockMarksTheLowerFloorsAndResetClearsThemAndDismissesTheGods() {
        ServerHost host = lobby();
        class_3218 world = world(host);
        assertTrue(run(host, "olympe unlock 3").contains("3 étage(s) marqué(s) comme vaincu(s)."));
        // Unlock n marks floor indices 0 to n-1; here indices start at 0, while the pantheon
        // listing starts at 1.
        for (int f = 0; f < 13; f++) assertEquals(f < 3, TowerProgression.isDefeated(world, f), "floor " + f);
        host.run("olympe unlock 13");
        Artemis god = spawnArtemis(host);

        assertTrue(run(host, "olympe reset").contains("Progression de la tour remise à zéro"));
        for (int f = 0; f < 13; f++) assertFalse(TowerProgression.isDefeated(world, f), "floor " + f);
        // Reset clears every floor mark and also removes the living god.
        assertTrue(god.method_31481());
    }

    @Test
    void badArgumentsAndNonOpsGetBrigadierErrors() {
        ServerHost host = lobby();
        // 14 is out of range and rejected by the parser, and no floor gets marked.
        assertTrue(run(host, "olympe unlock 14").startsWith("error: "));
        assertFalse(TowerProgression.isDefeated(world(host), 0));
        assertTrue(run(host, "olympe foo").startsWith("error: "));
        host.run("op 0");
        // After op 0, every listed subcommand fails as a parser error, while difficulty and nv
        // stay open to the same player.
        for (String cmd : List.of("generate", "status", "verify", "pantheon", "tp", "unlock 1", "reset", "hades", "cinematic")) {
            assertTrue(run(host, "olympe " + cmd).startsWith("error: "), cmd);
        }
        assertFalse(TowerProgression.isDefeated(world(host), 0));
    }

    @Test
    void hadesGoesToTheArenaEntry() {
        ServerHost host = lobby();
        assertTrue(run(host, "olympe hades").contains("tp: 0.5 -33.0 20.5"));
    }

    @Test
    void cinematicReplaysTheFilmThenRestoresModeAndPlace() {
        ServerHost host = lobby();
        host.run("olympe difficulty heros");
        host.run("olympe tp");
        host.run("gamemode creative");
        assertTrue(run(host, "olympe cinematic").contains("Le film d'ouverture va être rejoué."));
        // Eighty ticks into the replay, the camera entity and the opening title have appeared.
        String film = run(host, "tick 80");
        assertTrue(film.contains("camera: minecraft:item_display"), film);
        assertTrue(film.contains("title: AU COMMENCEMENT"), film);
        host.run("sneak");
        // One tick after sneaking, the player's creative mode and spawn position from before the
        // replay are back.
        String back = run(host, "tick 1");
        assertTrue(back.contains("mode: creative"), back);
        assertTrue(back.contains("tp: 0.5 93.0 46.5"), back);

        // Leaving during a replay saves the player as they were before it, not in the sky.
        host.run("sneak");
        host.run("olympe cinematic");
        host.run("tick 80");
        // Rejoining mid-replay restores the mode and position that were saved before the film.
        back = run(host, "rejoin");
        assertTrue(back.contains("mode: creative") && back.contains("tp: 0.5 93.0 46.5"), back);
    }

    @Test
    void cinematicAskedWhileTheMapIsNotReadyStartsOnceItIs() {
        ServerHost host = lobby();
        host.run("olympe difficulty heros");
        // Without this top block the map is not ready, so the cinematic request waits: 150 ticks
        // pass with no camera.
        host.run("setblock 0 279 0 air");
        host.run("olympe cinematic");
        assertFalse(run(host, "tick 150").contains("camera: minecraft:item_display"));
        host.run("setblock 0 279 0 gold_block");
        // Putting the block back starts the pending film within one tick.
        String ready = run(host, "tick 1");
        assertTrue(ready.contains("camera: minecraft:item_display"), ready);
    }

    @Test
    void nightVisionTogglesForAnyPlayer() {
        ServerHost host = lobby();
        host.run("op 0");
        assertTrue(run(host, "nv").contains("Vision nocturne activée."));
        // After 400 ticks the effect is still active, and the second nv removes it.
        host.run("tick 400");
        assertTrue(host.player.method_6059(class_1294.field_5925));
        assertTrue(run(host, "nv").contains("Vision nocturne désactivée."));
        assertFalse(host.player.method_6059(class_1294.field_5925));
    }
}
