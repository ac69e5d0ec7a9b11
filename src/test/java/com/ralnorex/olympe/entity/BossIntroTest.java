package com.ralnorex.olympe.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnorex.olympe.TestHost;
import host.ServerHost;
import net.minecraft.class_1934;
import org.junit.jupiter.api.Test;

/** The first sight of a god puts nearby players on an orbiting camera; sneaking or its end restores them. */
class BossIntroTest {

    @Test
    void firstSightOrbitsThenSneakOrTheEndRestores() {
        ServerHost h = Gods.lobby();
        Gods.goTo(h, 0);
        String out = TestHost.text(h.run("tick 50"));
        assertTrue(out.contains("mode: spectator\ncamera: minecraft:item_display"), out);
        assertTrue(out.contains("title: Hestia\nsubtitle: Gardienne de la flamme éternelle"), out);
        h.run("sneak");
        out = TestHost.text(h.run("tick 6"));
        assertTrue(out.contains("camera: self\nmode: adventure\ntp: 0.5 96.0 -11.0"), out);
        h.run("sneak");
        h.run("tp 0.5 96 -10");
        assertTrue(!TestHost.text(h.run("tick 100")).contains("camera:"), "seen god: no second intro");

        h.run("/olympe reset"); // a new Hestia comes
        out = TestHost.text(h.run("tick 50"));
        assertTrue(out.contains("camera: minecraft:item_display"), out);
        h.run("tick 90");
        assertSame(h.player, h.player.method_14242());
        assertEquals(class_1934.field_9216, h.player.field_13974.method_14257());
        assertEquals("0.50 96.00 -10.00", h.player.method_73189().toString());

        // A player who leaves during an intro is saved as they were before it, not as a spectator.
        h.run("/olympe reset");
        h.run("tick 50");
        out = TestHost.text(h.run("rejoin"));
        assertTrue(out.contains("mode: adventure\ntp: 0.5 96.0 -10.0"), out);
    }
}
