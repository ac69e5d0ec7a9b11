/*
 * Checks the kit handed out per difficulty and the damage factors a difficulty sets. inventory
 * joins the toString of each non-empty slot so a whole kit can be compared at once. Mortel's kit
 * arrives with the depart plate and is not given again by a teleport or by switching difficulty
 * away and back. Olympien chosen by command gives a smaller kit and keeps a held sword. The second
 * test walks the three difficulty plates and reads OlympeDifficulty.dealtFactor and takenFactor.
 */
package com.ralnorex.olympe.player;

import static com.ralnorex.olympe.TestHost.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ServerHost;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1282;
import net.minecraft.class_1661;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** The starter kit by difficulty, given once; and the difficulty's damage factors. */
class StarterKitTest {

    /**
     * Slot order is kept and empty slots are skipped, so an empty inventory gives the empty string
     * and equal stacks in different slots compare unequal.
     */
    private static String inventory(class_3222 player) {
        class_1661 inv = player.method_31548();
        List<String> stacks = new ArrayList<>();
        for (int i = 0; i < inv.method_5439(); i++) if (!inv.method_5438(i).method_7960()) stacks.add(inv.method_5438(i).toString());
        return String.join(", ", stacks);
    }

    @Test
    void kitByDifficultyGivenOnce() {
        ServerHost host = Play.lobby();
        run(host, "tp -7.5 251 -74.5", "tick 2");
        assertEquals("", inventory(host.player)); // the plate only chooses
        run(host, "tp 0.5 251 -62.5", "tick 2");
        String mortel = inventory(host.player);
        for (String s : new String[] {"1 x minecraft:shield", "64 x minecraft:arrow", "16 x minecraft:ender_pearl",
                "12 x minecraft:golden_apple", "1 x olympe:chaos_blade", "1 x olympe:ashen_spartan_helmet",
                "1 x olympe:ashen_spartan_boots"}) assertTrue(mortel.contains(s), mortel);
        // A teleport, Olympien, then Mortel again must leave the inventory exactly as it was,
        // since the kit is given once.
        run(host, "olympe tp", "olympe difficulty olympien", "olympe difficulty mortel");
        assertEquals(mortel, inventory(host.player));

        host = Play.lobby();
        run(host, "hold golden_sword", "olympe difficulty olympien");
        String olympien = inventory(host.player);
        assertTrue(olympien.contains("32 x minecraft:arrow") && olympien.contains("16 x minecraft:bread")
                && olympien.contains("1 x olympe:chaos_blade") && !olympien.contains("shield"), olympien);
        assertTrue(olympien.contains("1 x minecraft:golden_sword"), olympien); // the held sword is kept
    }

    @Test
    void difficultyFactorsScaleDamageOnAndByThePlayer() {
        ServerHost host = Play.lobby();
        class_1282 byPlayer = host.player.method_48923().method_48802(host.player);
        class_1282 byNobody = host.player.method_48923().killHost();
        // Before any plate both factors are 1.0.
        assertEquals("1.0 1.0", OlympeDifficulty.dealtFactor(host.player) + " " + OlympeDifficulty.takenFactor(byPlayer));
        String[] plates = {"tp -7.5 251 -74.5", "tp 0.5 251 -82.5", "tp 8.5 251 -74.5"};
        // Dealt then taken factor per plate: the Mortel plate gives 0.5 and 1.4, the next 1.0 and
        // 1.0, the last 1.6 and 0.65.
        String[] factors = {"0.5 1.4", "1.0 1.0", "1.6 0.65"};
        for (int i = 0; i < 3; i++) {
            run(host, plates[i], "tick 2");
            assertEquals(factors[i], OlympeDifficulty.dealtFactor(host.player) + " " + OlympeDifficulty.takenFactor(byPlayer));
        }
        // Even after the last plate, where a player-caused source gives 0.65, a killHost source
        // keeps the taken factor at 1.0.
        assertEquals(1.0f, OlympeDifficulty.takenFactor(byNobody));
    }
}
