/*
 * Drives the Hades vendetta on one host over two rounds. offer stands the player by the vendetta
 * altar and puts a wither skeleton skull on it, and tagged lists the live entities carrying
 * HadesVendetta.VENDETTA_TAG. The first round ends when the player dies; the second is won by
 * striking Hades once his intro is over. The closing reset matters because the victory film state
 * is static and would otherwise carry into later tests.
 */
package com.ralnorex.olympe.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnorex.olympe.TestHost;
import com.ralnorex.olympe.world.OlympeMap;
import host.ServerHost;
import net.minecraft.class_1309;
import net.minecraft.class_1528;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

/** A skull on the altar starts the vendetta; the last underworld death ends it, slaying Hades wins it. */
class VendettaTest {

    /**
     * The player goes to the altar's x plus 0.5, 3 above it and 3.5 along z, and the skull is set
     * two blocks above the altar position. After 40 ticks the printed output is returned so
     * callers can search it for teleports and titles.
     */
    private static String offer(ServerHost h) {
        class_2338 a = OlympeMap.vendettaAltar();
        h.run("tp " + (a.method_10263() + 0.5) + " " + (a.method_10264() + 3) + " " + (a.method_10260() + 3.5));
        h.run("setblock " + a.method_10263() + " " + (a.method_10264() + 2) + " " + a.method_10260() + " wither_skeleton_skull");
        return TestHost.text(h.run("tick 40"));
    }

    /**
     * Removed entities are skipped and the names are sorted, so the result does not depend on
     * entityList order: one Hades and two withers read [hades, wither, wither].
     */
    private static String tagged(class_3218 w) {
        return w.entityList.stream().filter(e -> !e.method_31481() && e.method_5752().contains(HadesVendetta.VENDETTA_TAG))
                .map(e -> e instanceof OlympianBoss ? "hades" : e instanceof class_1528 ? "wither" : "?").sorted().toList().toString();
    }

    @Test
    void skullSummonsHadesAndWithersDeathEndsItSlayingWinsIt() {
        ServerHost h = Gods.lobby();
        class_3218 w = h.server.method_30002();
        String out = offer(h);
        assertTrue(out.contains("tp: 0.5 -33.0 20.5") && out.contains("title: VENDETTA"), out);
        assertEquals("[hades, wither, wither]", tagged(w));
        for (String line : new String[] {"sneak", "tick 6", "sneak"}) h.run(line);
        // The player's death is the last underworld death here, so the kill must print the
        // vendetta-ending line and leave no tagged entity.
        assertTrue(TestHost.text(h.run("kill")).contains("La vendetta s'éteint"));
        assertEquals("[]", tagged(w));

        offer(h);
        h.run("tick 80"); // the intro keeps Hades invulnerable
        class_1309 hades = Gods.alive(h).get(0);
        // A damage of 1e6 from a player-caused source is applied directly to the first living god;
        // one tick later the output must carry the victory line.
        hades.method_64397(w, h.player.method_48923().method_48802(h.player), 1e6f);
        assertTrue(TestHost.text(h.run("tick 1")).contains("La vendetta d'Hadès est vaincue"));
        h.run("/olympe reset"); // floor 12 fell: disarms the victory film (static) for the next tests
    }
}
