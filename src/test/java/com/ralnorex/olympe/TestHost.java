package com.ralnorex.olympe;

import host.ServerHost;

import java.util.ArrayList;
import java.util.List;

/** Test helper: the server host example, with the map generated over its ticks. */
public final class TestHost {

    private TestHost() {
    }

    /** A new dedicated server with the mod loaded and the map generated; the player is in the opening film. */
    public static ServerHost generated() {
        ServerHost host = ServerHost.start();
        host.run("tick 200");
        return host;
    }

    /** A generated map whose player skipped the film (sneak) and stands in the lobby. */
    public static ServerHost inLobby() {
        ServerHost host = generated();
        // The film lets a sneak skip it once its opening beat is under way.
        host.run("tick 50");
        host.run("sneak");
        host.run("tick 1");
        host.run("sneak");
        return host;
    }

    /** Runs the console lines; everything they printed, as one text. */
    public static String run(ServerHost host, String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) out.addAll(host.run(line));
        return text(out);
    }

    /** Everything the lines printed, as one text. */
    public static String text(List<String> lines) {
        return String.join("\n", lines);
    }
}
