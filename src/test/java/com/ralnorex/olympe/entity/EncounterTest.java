/*
 * Sends the player to each floor and checks which god appears and that it appears only once. It
 * also checks that a god comes only after two scans find the floor empty, and never on a defeated
 * floor.
 */
package com.ralnorex.olympe.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.ServerHost;
import net.minecraft.class_1299;
import org.junit.jupiter.api.Test;

/** A player on a built floor summons that floor's god after two empty scans, never twice. */
class EncounterTest {
    /**
     * The array index is the floor number, so GODS[0] is floor 0's god.
     */
    private static final String[] GODS = {"hestia", "demeter", "aphrodite", "hephaestus", "hermes", "ares", "artemis",
            "apollo", "athena", "hera", "poseidon", "zeus"};

    private static String ids(ServerHost h) {
        return Gods.alive(h).stream().map(e -> class_1299.method_5890(e.method_5864()).toString()).toList().toString();
    }

    @Test
    void eachFloorSummonsItsOwnGodOnce() {
        ServerHost h = Gods.lobby();
        h.run("gamemode creative"); // no intro camera in creative
        for (int f = 0; f < GODS.length; f++) {
            Gods.goTo(h, f);
            h.run("tick 45");
            // Exactly one god is alive, and its registry id matches the floor's name.
            assertEquals("[olympe:" + GODS[f] + "]", ids(h), "floor " + f);
            h.run("tick 60");
            assertEquals(1, Gods.alive(h).size(), "floor " + f + " twice");
        }
    }

    @Test
    void twoEmptyScansAndNoneOnceDefeated() {
        ServerHost h = Gods.lobby();
        h.run("gamemode creative");
        Gods.goTo(h, 0);
        h.run("tick 45"); // Hestia comes; her summon clears the count
        h.run("/olympe reset");
        h.run("tick 20");
        // After the reset, the first 20-tick scan only counts; the second one spawns Hestia.
        assertEquals("[]", ids(h), "one empty scan");
        h.run("tick 20");
        assertEquals("[olympe:hestia]", ids(h), "two empty scans");
        h.run("/olympe reset");
        h.run("/olympe unlock 1");
        // Unlock 1 marks floor 0 defeated, so no god comes in 60 ticks.
        h.run("tick 60");
        assertEquals("[]", ids(h), "defeated floor");
    }
}
