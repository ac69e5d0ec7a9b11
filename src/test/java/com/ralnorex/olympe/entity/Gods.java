package com.ralnorex.olympe.entity;

import com.ralnorex.olympe.TestHost;
import com.ralnorex.olympe.world.OlympeMap;
import host.ServerHost;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

/** Test helper for the gods' tests: a lobby host, the living gods, a player standing by a floor's god. */
final class Gods {
    private Gods() {
    }

    /** A generated map whose player skipped the film and reached the lobby. */
    static ServerHost lobby() {
        ServerHost h = TestHost.inLobby();
        h.run("tick 40");
        return h;
    }

    static List<class_1309> alive(ServerHost h) {
        class_3218 w = h.server.method_30002();
        return w.method_8390(class_1309.class, OlympianBossEncounter.domainBounds(), e -> e.method_5805()
                && (e instanceof OlympianBoss || e instanceof Artemis || e instanceof Athena || e instanceof Hephaestus));
    }

    /** Clears the tower, unlocks the floors below {@code f}, puts the player 4 blocks from its god's spawn. */
    static void goTo(ServerHost h, int f) {
        h.run("/olympe reset");
        if (f > 0) h.run("/olympe unlock " + f);
        h.run("tp 0.5 " + (OlympeMap.floorBaseY(f) + 1) + " " + (13 - OlympeMap.drumRadius(f)));
    }

    /** goTo, then waits for the god and skips its intro; returns it. */
    static class_1309 meet(ServerHost h, int f) {
        goTo(h, f);
        for (String line : new String[] {"tick 50", "sneak", "tick 6", "sneak"}) h.run(line);
        return alive(h).get(0);
    }
}
