/*
 * Kills gods in two ways, by a god's damage source and by a player's blow, and counts what remains
 * in the world. Only the player's kill marks the floor, announces the fall and removes the boss
 * bar. The weapon drop is counted each time unless the player has taken the ascetic oath. The oath
 * test also checks that a god's summons are removed when she dies.
 */
package com.ralnorex.olympe.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnorex.olympe.TestHost;
import com.ralnorex.olympe.item.OlympeItems;
import com.ralnorex.olympe.progression.TowerProgression;
import com.ralnorex.olympe.world.LobbyBuilder;
import host.ServerHost;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

/** A god slain by a player marks its floor, announces it, drops its weapon and takes its summons. */
class DefeatTest {

    /**
     * Counts item entities of the given item that have not been removed.
     */
    private static long dropped(class_3218 w, class_1792 item) {
        return w.entityList.stream().filter(e -> e instanceof class_1542 i && !e.method_31481()
                && i.method_6983().method_7909() == item).count();
    }

    /** Player's blow on a god left with 1 health; returns what it printed. */
    private static String slay(ServerHost h, class_1309 god) {
        // Leaves the god at 1 health, so the single attack kills it; the tp puts the player one
        // block along z from it.
        god.method_6033(1);
        h.run("hold chaos_blade");
        h.run("tp " + god.method_23317() + " " + god.method_23318() + " " + (god.method_23321() + 1));
        return TestHost.text(h.run("attack"));
    }

    @Test
    void slainByPlayerMarksAnnouncesAndDropsOtherDeathRecordsNothing() {
        ServerHost h = Gods.lobby();
        class_3218 w = h.server.method_30002();
        class_1309 hestia = Gods.meet(h, 0);
        OlympianBoss zeus = new OlympianBoss(OlympeEntities.ZEUS, w, OlympianBossProfile.ZEUS);
        // A god's kill: the floor stays unmarked, but the weapon still drops, so the count is 1.
        hestia.method_64397(w, zeus.method_48923().method_48812(zeus), 1e6f); // a god's kill
        assertFalse(hestia.method_5805());
        assertFalse(TowerProgression.isDefeated(w, 0));
        assertEquals(1, dropped(w, OlympeItems.HESTIA_FLAME));

        hestia = Gods.meet(h, 0);
        String out = slay(h, hestia);
        assertTrue(out.contains("Hestia a chuté : le sceau se brise, Déméter t'attend plus haut."), out);
        assertTrue(out.contains("bossbar- Hestia"), out);
        assertTrue(w.method_8320(TowerProgression.defeatMarker(0)).method_27852(class_2246.field_22423));
        // The player's kill places the block at the floor's defeat marker and adds a second drop,
        // bringing the count to 2.
        assertEquals(2, dropped(w, OlympeItems.HESTIA_FLAME));
    }

    @Test
    void asceticOathKeepsTheWeaponAndSummonsGoWithTheirGod() {
        ServerHost h = Gods.lobby();
        class_3218 w = h.server.method_30002();
        h.run("tp " + (LobbyBuilder.PLATE_ASCESE.method_10263() + 0.5) + " " + LobbyBuilder.PLATE_ASCESE.method_10264()
                + " " + (LobbyBuilder.PLATE_ASCESE.method_10260() + 0.5));
        // Standing on the ascetic plate prints the vow within one tick.
        assertTrue(TestHost.text(h.run("tick 1")).contains("VŒU D'ASCÈSE"));
        class_1309 aphrodite = Gods.meet(h, 2);
        aphrodite.method_6033(100); // phase two: she summons suitors
        // Waits up to 40 × 10 ticks for the summons, healing the player each round so they survive
        // the fight.
        for (int i = 0; i < 40 && summons(w) == 0; i++) {
            h.player.method_6033(20);
            h.run("tick 10");
        }
        assertEquals(2, summons(w));
        aphrodite.method_64397(w, h.player.method_48923().method_48802(h.player), 1e6f);
        // Killing Aphrodite removes both of her summons with her.
        assertEquals(0, summons(w));
        class_1309 zeus = Gods.meet(h, 11);
        assertTrue(slay(h, zeus).contains("Zeus a chuté : la porte des Enfers s'ouvre au sommet de la tour."));
        // Under the vow, neither kill drops a weapon.
        assertEquals(0, dropped(w, OlympeItems.ZEUS_THUNDERBOLT) + dropped(w, OlympeItems.APHRODITE_MIRROR));
    }

    private static long summons(class_3218 w) {
        return w.entityList.stream().filter(e -> !e.method_31481() && e.method_5752().contains("olympe_summon"))
                .map(class_1297.class::cast).count();
    }
}
