/*
 * Plays both films on a hosted dedicated server, driven by console commands, and checks what they
 * print and where the player's camera entity is. The opening film is followed from its held
 * position during generation, through its titled beats in order, to the lobby; a second server
 * checks the sneak skip. The victory film is started by a death and the floor 13 unlock, then its
 * orbit, titles and chat summary are checked, and leaving it midway must still end in the lobby.
 */
package com.ralnorex.olympe.cinematic;

import static com.ralnorex.olympe.TestHost.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnorex.olympe.TestHost;
import host.ServerHost;
import net.minecraft.class_1297;
import org.junit.jupiter.api.Test;

/** The victory film and the opening film, watched from the console. */
class CinematicTest {

    @Test
    void openingFilmHeldWhileGeneratingFollowsItsPathAndBeatsThenLobby() {
        ServerHost host = ServerHost.start();
        String out = run(host, "tick 100");
        // While the map is still generating, the player is held at one fixed point, which the
        // check reads from the printed teleport line.
        assertTrue(out.contains("mode: spectator") && out.contains("tp: 0.0 310.0 -95.0"), out); // held
        // Tick until the first beat (run tick 10), then 140 more: the camera is on the second waypoint.
        for (int i = 0; i < 400 && !out.contains("AU COMMENCEMENT"); i++) out = run(host, "tick 1");
        assertTrue(out.contains("title: AU COMMENCEMENT"), out);
        run(host, "tick 140");
        class_1297 camera = host.player.method_14242();
        // The three coordinates are joined into one string, so the whole camera position is
        // compared exactly in one assertion.
        assertEquals("60.0 275.0 -70.0", camera.method_23317() + " " + camera.method_23318() + " " + camera.method_23321());
        out = run(host, "tick 1000");
        // indexOf gives -1 for a missing title, so 0 <= tower together with the strict chain
        // proves that every beat appeared, in this order, before the lobby title.
        int tower = out.indexOf("LA TOUR"), seals = out.indexOf("LES SCEAUX"), hades = out.indexOf("LES ENFERS"),
                sparta = out.indexOf("SPARTE"), ascension = out.indexOf("L'ASCENSION"), lobby = out.indexOf("SANCTUAIRE");
        assertTrue(0 <= tower && tower < seals && seals < hades && hades < sparta && sparta < ascension
                && ascension < lobby, out);
        assertTrue(out.contains("camera: self") && out.contains("mode: adventure") && out.contains("tp: 0.5 251.0 -67.5"), out);

        // Sneaking skips a first film at once (a fresh server, a fresh player); a difficulty chosen
        // meanwhile still ends a first film in the lobby.
        host = ServerHost.start();
        run(host, "tick 200", "tick 60", "olympe difficulty heros");
        // The sneak comes 260 ticks in, with a difficulty already chosen, and one tick later the
        // lobby title and adventure mode must already show.
        out = run(host, "sneak", "tick 1");
        assertTrue(out.contains("SANCTUAIRE") && out.contains("mode: adventure"), out);
    }

    @Test
    void victoryFilmStartsAfterFloor12FallsOrbitsShowsTimeAndDeathsThenLobby() {
        ServerHost host = TestHost.inLobby();
        // The kill is the single death that the film's subtitle and chat summary later count.
        run(host, "tick 20", "tp -7.5 251 -74.5", "tick 2", "tp 0.5 251 -62.5", "tick 2", "kill");
        run(host, "olympe unlock 13");
        // The film waits ~8 s (160 ticks) after the last marker.
        String out = run(host, "tick 150");
        // 150 ticks after the unlock no camera line has been printed yet; the next 10 ticks cross
        // the 160-tick wait.
        assertFalse(out.contains("camera:"), out);
        out = run(host, "tick 10");
        assertTrue(out.contains("mode: spectator") && out.contains("camera: minecraft:item_display"), out);
        class_1297 camera = host.player.method_14242();
        double x0 = camera.method_23317(), z0 = camera.method_23321();
        // The first position and the one 100 ticks later both lie 13 blocks from (0.5, -8.5) in
        // the horizontal plane, and the check below that they are more than 5 blocks apart shows
        // the camera moves along that circle.
        assertEquals(13.0, Math.hypot(x0 - 0.5, z0 + 8.5), 1e-6); // orbit around Hades' throne
        out += run(host, "tick 100");
        assertEquals(13.0, Math.hypot(camera.method_23317() - 0.5, camera.method_23321() + 8.5), 1e-6);
        assertTrue(Math.abs(camera.method_23317() - x0) + Math.abs(camera.method_23321() - z0) > 5);
        assertTrue(out.contains("title: L'OLYMPE EST CONQUIS"), out);
        out += run(host, "tick 120");
        assertTrue(out.contains("title: Ascension en 00:") && out.contains("subtitle: 1 mort(s) en chemin"), out);
        assertTrue(out.contains("chat: ══ Récit de l'ascension ══") && out.contains("chat: Morts : 1")
                && out.contains("chat: Tentatives : 1"), out);
        assertTrue(out.contains("camera: self") && out.contains("tp: 0.5 251.0 -67.5")
                && out.contains("title: SANCTUAIRE"), out);
    }

    @Test
    void victoryFilmLeftMidwayStillEndsInTheLobby() {
        ServerHost host = TestHost.inLobby();
        // The run stops 170 ticks after the unlock, past the 160-tick wait, so the film is already
        // under way when the player rejoins.
        run(host, "tick 20", "tp -7.5 251 -74.5", "tick 2", "tp 0.5 251 -62.5", "tick 2", "olympe unlock 13", "tick 170");
        String out = run(host, "rejoin");
        assertTrue(out.contains("mode: adventure") && out.contains("tp: 0.5 251.0 -67.5"), out);
    }
}
