/*
 * Moves a god to a chosen point, lets ten ticks run and reads where it ended up, to find where
 * containment sends a god back.
 */
package com.ralnorex.olympe.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralnorex.olympe.world.OlympeMap;
import host.ServerHost;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

/** A god that leaves its floor or Hades' arena is recalled. */
class ContainmentTest {

    private static String after(ServerHost h, class_1309 god, double x, double y, double z) {
        god.method_5859(x, y, z);
        h.run("tick 10");
        return god.method_73189().toString();
    }

    @Test
    void strayGodsAreRecalledToTheirFloorOrTheArena() {
        ServerHost h = Gods.lobby();
        h.run("gamemode creative");
        Gods.goTo(h, 0);
        h.run("tick 45");
        class_1309 hestia = Gods.alive(h).get(0);
        // The point floor-0 gods are returned to.
        String home = "5.50 96.00 0.50"; // floor 0: base 95, drum radius 24, margin 1.5
        // Measured from the centre x 0.5, a god is kept at 22.4 blocks out and recalled at 22.6,
        // so the limit lies between them. Vertically, y 105 is kept and 105.1 is recalled.
        assertEquals("22.90 96.00 0.50", after(h, hestia, 22.9, 96, 0.5));
        assertEquals(home, after(h, hestia, 23.1, 96, 0.5));
        assertEquals("0.50 105.00 0.50", after(h, hestia, 0.5, 105, 0.5));
        assertEquals(home, after(h, hestia, 0.5, 105.1, 0.5));

        h.run("/olympe reset");
        h.run("/olympe unlock 12");
        h.run("/olympe hades");
        h.run("tick 45");
        class_1309 hades = Gods.alive(h).get(0);
        class_2338 throne = OlympeMap.arenaBossSpawn();
        // Pads each coordinate with a trailing 0 to match the two-decimal position text; this
        // works because each part ends in .5 or is whole.
        String arena = (throne.method_10263() + 0.5) + "0 " + throne.method_10264() + ".00 " + (throne.method_10260() + 0.5) + "0";
        // The arena allows 28.4 on x but recalls a god at 28.6.
        assertEquals("28.40 -33.00 0.50", after(h, hades, 28.4, -33, 0.5));
        assertEquals(arena, after(h, hades, 28.6, -33, 0.5));
    }
}
