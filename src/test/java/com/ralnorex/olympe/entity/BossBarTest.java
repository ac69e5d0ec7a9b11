package com.ralnorex.olympe.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnorex.olympe.TestHost;
import host.ServerHost;
import org.junit.jupiter.api.Test;

/** A god's bar is shown within 48 blocks, hidden beyond, dropped when the god goes. */
class BossBarTest {

    @Test
    void shownWithin48HiddenBeyondDroppedOnRemoval() {
        ServerHost h = Gods.lobby();
        Gods.meet(h, 0); // Hestia at z -14.5
        h.run("tp 0.5 96 33.4"); // 47.9 blocks
        assertFalse(TestHost.text(h.run("tick 10")).contains("bossbar- Hestia"));
        h.run("tp 0.5 96 33.6"); // 48.1 blocks
        assertTrue(TestHost.text(h.run("tick 10")).contains("bossbar- Hestia"));
        h.run("tp 0.5 96 33.4");
        assertTrue(TestHost.text(h.run("tick 10")).contains("bossbar+ Hestia"));
        assertTrue(TestHost.text(h.run("/olympe reset")).contains("bossbar- Hestia"));
    }
}
