package com.ralnorex.olympe.player;

import static com.ralnorex.olympe.TestHost.run;

import com.ralnorex.olympe.TestHost;
import host.ServerHost;

/** Console helpers for the player-system tests. */
final class Play {

    private Play() {
    }

    /** A generated map, the film skipped: the player stands in the lobby. */
    static ServerHost lobby() {
        ServerHost host = TestHost.inLobby();
        run(host, "tick 20");
        return host;
    }

    /** The lobby, Mortel chosen and the depart plate taken (plus the lines given first, e.g. an oath plate). */
    static ServerHost departed(String... first) {
        ServerHost host = lobby();
        run(host, first);
        run(host, "tp -7.5 251 -74.5", "tick 2", "tp 0.5 251 -62.5", "tick 2");
        return host;
    }

}
