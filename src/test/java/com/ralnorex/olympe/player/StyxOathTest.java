/*
 * Plays both sides of the Styx oath on one host that takes the oath plate before departing. With
 * the oath, a death after unlock 3 and a fury-banking hit sends the tower back to floor 0, raises
 * attempts to 2 and zeroes olympe_fury. With the oath lifted, wounding Hestia and then dying
 * restores her method_6032 to method_6063 and leaves attempts at 2.
 */
package com.ralnorex.olympe.player;

import static com.ralnorex.olympe.TestHost.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnorex.olympe.entity.OlympianBoss;
import com.ralnorex.olympe.progression.TowerProgression;
import host.ServerHost;
import net.minecraft.class_269;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

/** A death under the Styx oath resets the ascension; without it, the engaged gods heal. */
class StyxOathTest {

    @Test
    void deathWithTheOathResetsTowerTimerAndFuryWithoutItHealsTheGods() {
        ServerHost host = Play.departed("tp -6.5 251 -67.5", "tick 2");
        class_3218 level = host.server.method_30002();
        class_269 sb = level.method_14170();
        String out = run(host, "olympe unlock 3", "tp 15.5 93 42.5", "attack", "tick 40");
        // The hit banks fury and the sidebar timer is running, so the reset that follows has
        // something to clear.
        assertTrue(out.contains("Fureur : 10/100") && out.contains("Temps : 00:0"), out);
        out = run(host, "kill", "tick 20");
        assertTrue(out.contains("title: LE STYX RÉCLAME SON DÛ"), out);
        assertEquals(0, TowerProgression.firstContestedFloor(level));
        assertEquals(2, OlympeHud.attemptsCount(level));
        assertEquals(0, sb.method_55430(host.player, sb.method_1170("olympe_fury")).method_55397());

        // The oath broken at the lobby plate: Hestia, wounded, heals when the player dies.
        run(host, "tp -6.5 251 -67.5", "tick 2", "tp 0.5 96 -10.5", "tick 200", "tp 0.5 96 -13", "attack");
        OlympianBoss hestia = level.entityList.stream().filter(e -> e instanceof OlympianBoss)
                .map(e -> (OlympianBoss) e).findFirst().orElseThrow();
        // The hit must have lowered the value, or the heal check below would pass without any
        // heal.
        assertTrue(hestia.method_6032() < hestia.method_6063());
        out = run(host, "kill");
        assertTrue(out.contains("Ta mort ravive les dieux") && !out.contains("STYX RÉCLAME"), out);
        assertEquals(hestia.method_6063(), hestia.method_6032());
        assertEquals(2, OlympeHud.attemptsCount(level));
    }
}
