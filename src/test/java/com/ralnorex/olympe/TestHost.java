package com.ralnorex.olympe;

import host.ServerHost;

import java.util.List;

/** Test helper: the server host example, with the map generated over its ticks. */
final class TestHost {

    private TestHost() {
    }

    /** A new dedicated server with the mod loaded and the map generated; the player is in the opening film. */
    static ServerHost generated() {
        ServerHost host = ServerHost.start();
        host.run("tick 200");
        return host;
    }

    /** A generated map whose player skipped the film (sneak) and stands in the lobby. */
    static ServerHost inLobby() {
        ServerHost host = generated();
        host.run("sneak");
        host.run("tick 1");
        host.run("sneak");
        return host;
    }

    /** Everything the lines printed, as one text. */
    static String text(List<String> lines) {
        return String.join("\n", lines);
    }
}
