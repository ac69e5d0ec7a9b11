/*
 * Checks the tower's gates by playing console lines from its foot. Defeats are set with
 * TowerProgression.markDefeated or the unlock command, and firstContestedFloor gives the lowest
 * floor not yet defeated. Seals and up pads refuse passage above that floor outside creative, down
 * pads always work, and broken pads and lost labels are rebuilt. The underworld rejects the player
 * while closed, opens after unlock 12, and the Styx sends them back to the foot.
 */
package com.ralnorex.olympe.progression;

import static com.ralnorex.olympe.TestHost.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ServerHost;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

/** Seals, elevator pads and the underworld, played from the console in the tower. */
class TowerProgressionTest {

    /** A generated map, the film skipped, Mortel chosen and the depart plate taken: at the tower's foot. */
    static ServerHost tower() {
        // Starts from ServerHost.start rather than TestHost.inLobby, so the sneak toggle skips the
        // film before the Mortel and depart plates are taken.
        ServerHost host = ServerHost.start();
        run(host, "tick 200", "sneak", "tick 1", "sneak", "tick 20",
                "tp -7.5 251 -74.5", "tick 2", "tp 0.5 251 -62.5", "tick 2");
        return host;
    }

    @Test
    void sealRepelsAPlayerAboveTheLowestContestedFloor() {
        ServerHost host = tower();
        class_3218 level = host.server.method_30002();
        // Floors 0, 1 and 3 beaten: floor 2 (Aphrodite) is the lowest contested one.
        for (int f : new int[] {0, 1, 3}) TowerProgression.markDefeated(level, f);
        // Floor 2 is not marked, so it is the lowest contested floor even though floor 3 is
        // beaten.
        assertEquals(2, TowerProgression.firstContestedFloor(level));
        String out = run(host, "tp 0.5 156 0.5", "tick 10");
        // Appearing at y 156, above floor 2, sends the player back to 0.5 120.0 5.5 with
        // Aphrodite's message, and no further teleport follows in the next 10 ticks.
        assertTrue(out.contains("tp: 0.5 120.0 5.5"), out);
        assertTrue(out.contains("Aphrodite te repousse"), out);
        assertFalse(run(host, "tick 10").contains("tp:"));
        // Creative passes the seals.
        out = run(host, "gamemode creative", "tp 0.5 156 0.5", "tick 10");
        assertFalse(out.contains("repousse"), out);
        // In creative the player stays at y 156.
        assertEquals(156, host.player.method_31478());
    }

    @Test
    void elevatorPadsRideUpUnlessSealedDownAlwaysAndAreRepaired() {
        ServerHost host = tower();
        class_3218 level = host.server.method_30002();
        String out = run(host, "tp 2.5 96 3.5", "tick 2");
        // With no floor beaten, Hestia's seal blocks the first up pad and the player stays at y
        // 96.
        assertTrue(out.contains("Le sceau de Hestia bloque encore la montée"), out);
        assertEquals(96, host.player.method_31478());

        run(host, "olympe unlock 2");
        out = run(host, "tp 0.5 96 0.5", "tick 1", "tp 2.5 96 3.5", "tick 2", "tick 5");
        // After unlock 2 the y 96 pad lifts to 108, and landing on the pad above does not chain a
        // ride to 120 in the 5 extra ticks; stepping off and back on it rides on.
        assertTrue(out.contains("tp: 2.5 108.0 3.5") && !out.contains("tp: 2.5 120.0"), out); // no ride on landing
        out = run(host, "tp 0.5 108 0.5", "tick 1", "tp 2.5 108 3.5", "tick 2");
        assertTrue(out.contains("tp: 2.5 120.0 3.5"), out);
        // Floor 2 is contested: its up pad is sealed, but not in creative; the down pad always works.
        out = run(host, "tp 0.5 120 0.5", "tick 1", "tp 2.5 120 3.5", "tick 2");
        assertTrue(out.contains("Aphrodite bloque encore la montée"), out);
        out = run(host, "gamemode creative", "tp 0.5 120 0.5", "tick 1", "tp 2.5 120 3.5", "tick 2");
        // In creative the sealed floor-2 pad lifts to 132, and the down pad at x -1.5 returns to
        // 120 although floor 2 is contested.
        assertTrue(out.contains("tp: 2.5 132.0 3.5"), out);
        out = run(host, "tp -1.5 132 3.5", "tick 2");
        assertTrue(out.contains("tp: -1.5 120.0 3.5"), out);

        // A broken pad and a lost label come back within 40 ticks.
        run(host, "setblock 2 95 3 air");
        List<class_1297> labels = level.entityList.stream()
                .filter(e -> e.method_5752().contains("olympe_elevator_text_0_up")).toList();
        // Exactly one label exists before removal, so a count of one afterwards shows a rebuild
        // rather than a duplicate.
        assertEquals(1, labels.size());
        labels.get(0).method_31472();
        run(host, "tick 40");
        // After 40 ticks the block at 2 95 3 is class_2246.field_10205 again, and one live label
        // naming Déméter exists.
        assertTrue(level.method_8320(new class_2338(2, 95, 3)).method_27852(class_2246.field_10205));
        List<class_1297> healed = level.entityList.stream()
                .filter(e -> !e.method_31481() && e.method_5752().contains("olympe_elevator_text_0_up")).toList();
        assertEquals(1, healed.size());
        assertTrue(healed.get(0).toString().contains("Déméter"), healed.toString());
    }

    @Test
    void underworldRejectsWhileClosedOpensFromFloor12AndStyxReturns() {
        ServerHost host = tower();
        String out = run(host, "tp 0.5 -33 20.5", "tick 10");
        // Before floor 12 the underworld spot sends the player to the tower foot with the
        // rejection message. After unlock 12, y 240 carries them to 0.5 -33.0 20.5 under the LES
        // ENFERS title, and x 20.5 there returns them to the foot with the Styx message.
        assertTrue(out.contains("tp: 0.5 93.0 46.5") && out.contains("Les Enfers te rejettent"), out);
        run(host, "olympe unlock 12");
        out = run(host, "tp 0.5 240 0.5", "tick 10");
        assertTrue(out.contains("tp: 0.5 -33.0 20.5") && out.contains("title: LES ENFERS"), out);
        out = run(host, "tp 20.5 -33 20.5", "tick 10");
        assertTrue(out.contains("tp: 0.5 93.0 46.5") && out.contains("Le Styx te ramène"), out);
    }
}
