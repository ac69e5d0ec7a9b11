/*
 * Checks that the Hades summon is gated on tower progress. With unlock 11 the summon is refused
 * with a rejection message and no god is alive. After unlock 12 the same command, 45 ticks later,
 * puts olympe:hades first in Gods.alive and prints its subtitle and title.
 */
package com.ralnorex.olympe.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnorex.olympe.TestHost;
import host.ServerHost;
import org.junit.jupiter.api.Test;

/** With floors 0..11 fallen, a player entering the underworld summons Hades, with titles. */
class HadesTest {

    @Test
    void summonedOnlyOnceTheElevenFloorsHaveFallen() {
        ServerHost h = Gods.lobby();
        h.run("/olympe unlock 11"); // Zeus (floor 11) still stands
        h.run("/olympe hades");
        assertTrue(TestHost.text(h.run("tick 45")).contains("Les Enfers te rejettent"));
        assertEquals(0, Gods.alive(h).size());
        // unlock 12 leaves floors 0..11 fallen, as the class rule requires, so this second summon
        // is the one that goes through.
        h.run("/olympe unlock 12");
        h.run("/olympe hades");
        String out = TestHost.text(h.run("tick 45"));
        assertEquals("olympe:hades", Gods.alive(h).get(0).method_5864().toString());
        assertTrue(out.contains("subtitle: Le Roi des Enfers s'éveille\ntitle: HADÈS"), out);
    }
}
