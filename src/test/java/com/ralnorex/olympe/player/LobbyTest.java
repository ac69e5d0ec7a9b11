/*
 * Drives the lobby from console lines. The depart plate refuses to start until a difficulty is
 * chosen, and the Styx and vow plates toggle their oaths and rewrite tagged text panels. Lobby
 * armour stands refuse attack and use, and a fall below the lobby returns the player to the lobby
 * spot. Taking the depart plate after every floor has fallen starts a new run that keeps only the
 * relics. panel returns the toString of the first entity carrying a tag, which is where the panel
 * text shows.
 */
package com.ralnorex.olympe.player;

import static com.ralnorex.olympe.TestHost.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnorex.olympe.progression.TowerProgression;
import host.ServerHost;
import net.minecraft.class_1661;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

/** The lobby's plates, NPCs and safety net. */
class LobbyTest {

    private static String panel(ServerHost host, String tag) {
        // Throws when no entity has the tag, so a missing panel fails the test here.
        return host.server.method_30002().entityList.stream().filter(e -> e.method_5752().contains(tag))
                .findFirst().orElseThrow().toString();
    }

    @Test
    void platesOathsNpcsAndFallInTheLobby() {
        ServerHost host = Play.lobby();
        String out = run(host, "tp 0.5 251 -62.5", "tick 2");
        // The depart plate before any difficulty is refused and the game mode is left as it was.
        assertTrue(out.contains("Choisis d'abord ton épreuve"), out);
        assertFalse(out.contains("mode: survival"), out);

        out = run(host, "tp -6.5 251 -67.5", "tick 2");
        assertTrue(out.contains("title: SERMENT DU STYX"), out);
        assertTrue(panel(host, "olympe_styx_text").contains("● Serment prêté"));
        out = run(host, "tp 7.5 251 -67.5", "tick 2");
        assertTrue(out.contains("title: VŒU D'ASCÈSE"), out);
        assertTrue(panel(host, "olympe_ascese_text").contains("● Vœu prononcé"));
        // Edge trigger: standing on a plate does nothing; stepping off and back fires it again.
        out = run(host, "tick 5", "tp 0.5 251 -70.5", "tick 1", "tp 7.5 251 -67.5", "tick 2");
        // Exactly one title appears over the wait, the step off and the step back: VŒU LEVÉ, with
        // the panel back to the no-vow text.
        assertEquals(1, out.split("\ntitle: ").length - 1, out);
        assertTrue(out.contains("title: VŒU LEVÉ") && panel(host, "olympe_ascese_text").contains("○ Aucun vœu"), out);

        out = run(host, "tp -9.5 251 -74.5", "tick 1", "attack", "use");
        // Next to the armour stand NPC, the attack is refused and the use fails.
        assertTrue(out.contains("attack minecraft:armor_stand") && out.contains(": refused"), out);
        assertTrue(out.contains("use minecraft:armor_stand") && out.contains(": FAIL"), out);
        out = run(host, "tp 0.5 240 -70", "tick 1");
        // Dropping to y 240 below the lobby teleports the player back to 0.5 251.0 -67.5 within a
        // tick.
        assertTrue(out.contains("tp: 0.5 251.0 -67.5"), out);

        out = run(host, "tp -7.5 251 -74.5", "tick 2", "tp 0.5 251 -62.5", "tick 2");
        // With Mortel chosen the depart plate starts the run: survival mode and a teleport to the
        // tower foot at 0.5 93.0 46.5.
        assertTrue(out.contains("Épreuve choisie : Mortel") && out.contains("title: L'ASCENSION COMMENCE")
                && out.contains("mode: survival") && out.contains("tp: 0.5 93.0 46.5"), out);
    }

    @Test
    void departAfterFloor12StartsANewRunKeepingOnlyTheRelics() {
        ServerHost host = Play.departed();
        class_3218 level = host.server.method_30002();
        run(host, "kill", "tick 20", "olympe unlock 13", "hold relic");
        String out = run(host, "tp 0.5 251 -62.5", "tick 2", "tick 20");
        assertTrue(out.contains("title: UNE NOUVELLE ÈRE") && out.contains("sauf tes reliques"), out);
        // The new run sets the tower back to floor 0 and deaths to 0, but attempts rise to 2,
        // counting the earlier run; the inventory must end with exactly one class_1802.field_8791.
        assertEquals(0, TowerProgression.firstContestedFloor(level));
        assertEquals(0, OlympeHud.deathsTotal(level));
        assertEquals(2, OlympeHud.attemptsCount(level));
        assertTrue(out.contains("Temps : 00:0") && out.contains("Dieux : 0/13"), out);
        class_1661 inv = host.player.method_31548();
        int relics = 0;
        for (int i = 0; i < inv.method_5439(); i++)
            if (inv.method_5438(i).method_31574(class_1802.field_8791)) relics += inv.method_5438(i).method_7947();
        assertEquals(1, relics);
    }
}
