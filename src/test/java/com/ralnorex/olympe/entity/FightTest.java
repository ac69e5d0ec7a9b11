package com.ralnorex.olympe.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ServerHost;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

/** The gods fight players (not creative or spectator) and each other, with their moves and phase two. */
class FightTest {

    @Test
    void meleeScaledByDifficultyPhaseTwoAndTargets() {
        ServerHost h = Gods.lobby();
        h.run("/olympe difficulty olympien"); // chosen before the fight: hits x1.6
        OlympianBoss hestia = (OlympianBoss) Gods.meet(h, 0);
        h.run("tp 0.5 96 -13.5"); // in reach
        for (int i = 0; i < 60 && h.player.method_6032() == 20; i++) h.run("tick 1");
        assertSame(h.player, hestia.method_5968());
        assertEquals(20 - 7 * 1.6f, h.player.method_6032(), 0.01f); // one blow of attack 7
        h.run("tp 0.5 96 -11");
        assertFalse(hestia.phaseTwo());
        hestia.method_6033(90);
        h.run("tick 1");
        assertTrue(hestia.phaseTwo());
        assertTrue(hestia.method_6059(class_1294.field_5907));

        h.run("gamemode creative");
        h.run("tick 40");
        assertNull(hestia.method_5968());
        class_3218 w = h.server.method_30002();
        OlympianBoss zeus = new OlympianBoss(OlympeEntities.ZEUS, w, OlympianBossProfile.ZEUS);
        zeus.method_5780("olympe_home_0"); // kept on floor 0 by containment
        zeus.method_5814(3, 96, -14);
        w.method_8649(zeus);
        h.run("tick 60");
        assertSame(zeus, hestia.method_5968());
        assertSame(hestia, zeus.method_5968());
    }

    @Test
    void specialMovesHitFromBeyondMeleeReach() {
        ServerHost h = Gods.lobby();
        // Aphrodite (pull + embrace), Hephaestus (forge slam), Artemis (lunar arrows), Apollo (accord), Athena; 4 blocks away.
        for (int f : new int[] {2, 3, 6, 7, 8}) {
            h.player.method_6033(20);
            h.player.method_5646();
            class_1308 god = (class_1308) Gods.meet(h, f);
            for (int i = 0; i < 15 && h.player.method_6032() == 20; i++) h.run("tick 10");
            assertSame(h.player, god.method_5968(), "floor " + f);
            assertTrue(h.player.method_6032() < 20, "floor " + f);
        }
        // Artemis' seeking arrows turn toward a player ahead of them; plain ones fly on.
        class_3218 w = h.server.method_30002();
        Artemis artemis = new Artemis(OlympeEntities.ARTEMIS, w);
        for (boolean seeking : new boolean[] {true, false}) {
            LunarArrow arrow = new LunarArrow(w, artemis, null);
            arrow.method_5814(h.player.method_23317() - 8, h.player.method_23320(), h.player.method_23321() - 3);
            arrow.method_18799(new class_243(1, 0, 0));
            arrow.setSeeking(seeking);
            w.method_8649(arrow);
            h.run("tick 1");
            assertEquals(seeking, arrow.method_18798().field_1350 > 0.05, "seeking " + seeking);
        }
    }
}
