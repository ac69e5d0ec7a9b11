/*
 * Reads the sidebar text through server.method_3845().sidebar() and the timer through
 * OlympeHud.formattedTime. The first test compares the whole sidebar before and after a run
 * starts. The second writes #depart and #fin tick scores on olympe_meta to check the minute and
 * hour formats and that a set #fin freezes the sidebar time.
 */
package com.ralnorex.olympe.player;

import static com.ralnorex.olympe.TestHost.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ServerHost;
import net.minecraft.class_269;
import net.minecraft.class_3218;
import net.minecraft.class_9015;
import org.junit.jupiter.api.Test;

/** The sidebar lines, and the timer's formatting. */
class HudTest {

    @Test
    void sidebarShowsTrialTimeAttemptsDeathsGodsStyxAndVow() {
        ServerHost host = Play.lobby();
        String out = run(host, "tick 20");
        assertEquals("OLYMPE\n  Temps : —\n  Tentatives : —\n  Morts : 0\n  Dieux : 0/13\n  Styx : —",
                String.join("\n", host.server.method_3845().sidebar()), out);
        // A death, the Styx plate, the vow plate, the Mortel plate, the depart plate and unlock 2
        // turn Morts to 1, Tentatives to 1 and Dieux to 2/13, and add the Épreuve, Styx and Vœu
        // lines; the running seconds are masked as 00:0X.
        run(host, "kill", "tp -6.5 251 -67.5", "tick 2", "tp 7.5 251 -67.5", "tick 2",
                "tp -7.5 251 -74.5", "tick 2", "tp 0.5 251 -62.5", "tick 2", "olympe unlock 2", "tick 40");
        assertEquals("OLYMPE\n  Épreuve : Mortel\n  Temps : 00:0X\n  Tentatives : 1\n  Morts : 1\n  Dieux : 2/13\n"
                + "  Styx : serment\n  Vœu : ascèse",
                String.join("\n", host.server.method_3845().sidebar()).replaceAll("00:0\\d", "00:0X"));
    }

    @Test
    void timerFormatsMinutesAndHoursAndAnEndFreezesIt() {
        ServerHost host = Play.lobby();
        class_3218 level = host.server.method_30002();
        assertEquals("—", OlympeHud.formattedTime(level));
        class_269 sb = level.method_14170();
        OlympeHud.startTimer(level);
        sb.method_1180(class_9015.method_55422("#depart"), sb.method_1170("olympe_meta")).method_55410(1);
        // At 20 ticks a second, 1500*20 ticks after #depart is 25 minutes, printed 25:00; 3605*20
        // is one hour and five seconds, printed 1:00:05 with the hour unpadded.
        sb.method_1180(class_9015.method_55422("#fin"), sb.method_1170("olympe_meta")).method_55410(1 + 1500 * 20);
        assertEquals("25:00", OlympeHud.formattedTime(level));
        sb.method_1180(class_9015.method_55422("#fin"), sb.method_1170("olympe_meta")).method_55410(1 + 3605 * 20);
        assertEquals("1:00:05", OlympeHud.formattedTime(level));
        run(host, "tick 40");
        assertTrue(host.server.method_3845().sidebar().contains("  Temps : 1:00:05"));
    }
}
