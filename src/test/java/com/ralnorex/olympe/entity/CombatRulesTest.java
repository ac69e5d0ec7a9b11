/*
 * Builds a god, a minion tagged as a summon, a wither carrying the vendetta tag and an untagged
 * wither, then calls the damage method directly with attack sources from each side. The boolean it
 * returns shows whether each hit landed.
 */
package com.ralnorex.olympe.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnorex.olympe.TestHost;
import host.ServerHost;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1634;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import org.junit.jupiter.api.Test;

/** Summoned minions and vendetta withers cannot be hurt by the divine camp. */
class CombatRulesTest {

    @Test
    void protectedMinionsAreSparedByTheDivineCampOnly() {
        ServerHost h = TestHost.generated();
        class_3218 w = h.server.method_30002();
        OlympianBoss hestia = new OlympianBoss(OlympeEntities.HESTIA, w, OlympianBossProfile.HESTIA);
        class_1634 suitor = class_1299.field_6059.method_5883(w, class_3730.field_16467);
        suitor.method_5780("olympe_summon");
        class_1309 jailer = class_1299.field_6119.method_5883(w, class_3730.field_16467);
        jailer.method_5780(HadesVendetta.VENDETTA_TAG);
        class_1309 wither = class_1299.field_6119.method_5883(w, class_3730.field_16467);

        // Tagged entities refuse a god's blow and each other's, the untagged wither takes the
        // god's hit, and a player's attack lands on both tagged ones.
        assertFalse(suitor.method_64397(w, hestia.method_48923().method_48812(hestia), 2));
        assertFalse(jailer.method_64397(w, hestia.method_48923().method_48812(hestia), 2));
        assertFalse(jailer.method_64397(w, suitor.method_48923().method_48812(suitor), 2));
        assertTrue(wither.method_64397(w, hestia.method_48923().method_48812(hestia), 2));
        assertTrue(suitor.method_64397(w, h.player.method_48923().method_48802(h.player), 2));
        assertTrue(jailer.method_64397(w, h.player.method_48923().method_48802(h.player), 2));
    }
}
