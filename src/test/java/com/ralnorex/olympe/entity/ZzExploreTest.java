package com.ralnorex.olympe.entity;

import host.ServerHost;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ZzExploreTest {
    static void p(Object o) { System.out.println("EX " + o); }
    static ServerHost lobby() {
        ServerHost h = ServerHost.start();
        h.run("tick 200"); h.run("sneak"); h.run("tick 1"); h.run("sneak"); h.run("tick 40");
        return h;
    }
    static List<class_1309> gods(ServerHost h) {
        return h.server.method_30002().method_8390(class_1309.class, OlympianBossEncounter.domainBounds(),
                e -> e instanceof OlympianBoss || e instanceof Artemis || e instanceof Athena || e instanceof Hephaestus);
    }

    static class_1309 at(ServerHost h, int f) {
        h.run("/olympe reset"); h.player.method_6033(20f); h.player.method_5646();
        if (f > 0) h.run("/olympe unlock " + f);
        int y = com.ralnorex.olympe.world.OlympeMap.floorBaseY(f) + 1;
        int r = com.ralnorex.olympe.world.OlympeMap.drumRadius(f);
        h.run("tp 0.5 " + y + " " + (-(r - 9) + 4));
        p("at " + f + " " + h.run("tick 45") + h.run("sneak") + h.run("tick 6") + h.run("sneak"));
        return gods(h).get(0);
    }
    @Test
    void explore2() {
        ServerHost h = lobby();
        class_3218 w = h.server.method_30002();
        class_1309 apollo = at(h, 7);
        for (int i = 0; i < 8; i++) { List<String> o = h.run("tick 10"); p("apollo target=" + ((class_1308) apollo).method_5968() + " ph=" + h.player.method_6032() + " " + o + " ai=" + ((class_1308) apollo).method_5987()); }
        class_1309 art = at(h, 6);
        for (int i = 0; i < 10; i++) { List<String> o = h.run("tick 10"); p("artemis target=" + ((class_1308) art).method_5968() + " ph=" + h.player.method_6032() + " " + o + " ents=" + w.entityList); }
        class_1309 hes = at(h, 0);
        h.run("tp 0.5 96 -13.5");
        for (int i = 0; i < 3; i++) { List<String> o = h.run("tick 20"); p("hestia target=" + ((class_1308) hes).method_5968() + " ph=" + h.player.method_6032() + " " + o); }
        h.run("/olympe difficulty olympien");
        for (int i = 0; i < 3; i++) { List<String> o = h.run("tick 20"); p("hestia olympien ph=" + h.player.method_6032() + " " + o); }
        h.run("gamemode creative");
        for (int i = 0; i < 3; i++) { List<String> o = h.run("tick 20"); p("hestia creative target=" + ((class_1308) hes).method_5968() + " ph=" + h.player.method_6032() + " " + o); }
    }
    void explore() {
        ServerHost h = lobby();
        class_3218 w = h.server.method_30002();
        for (int f = 0; f <= 11; f++) {
            h.run("/olympe reset");
            if (f > 0) h.run("/olympe unlock " + f);
            int y = com.ralnorex.olympe.world.OlympeMap.floorBaseY(f) + 1;
            int r = com.ralnorex.olympe.world.OlympeMap.drumRadius(f);
            h.run("tp 0.5 " + y + " " + (-(r - 9) + 4));
            h.run("tick 20");
            int after1 = gods(h).size();
            List<String> out = h.run("tick 25");
            p("floor " + f + " after1=" + after1 + " gods=" + gods(h) + " " + out);
            h.run("sneak"); h.run("tick 6"); h.run("sneak");
            h.run("tick 100");
            p("  later gods=" + gods(h) + " playerHealth=" + h.player.method_6032() + " mode=" + h.player.field_13974.method_14257());
        }
    }
}
