package net.minecraft;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for Minecraft's class_3213 (server boss bar): plain, written for the host example; not the host's code. */
public class class_3213 extends class_1259 {
    private final Set<class_3222> players = new LinkedHashSet<>();

    public class_3213(class_2561 name, class_1260 color, class_1261 style) {
        super(name, color, style);
    }

    public void method_14088(class_3222 player) {
        if (players.add(player)) player.received.add("bossbar+ " + label());
    }

    public void method_14089(class_3222 player) {
        if (players.remove(player)) player.received.add("bossbar- " + label());
    }

    public void method_14094() {
        for (class_3222 p : List.copyOf(players)) method_14089(p);
    }

    public Set<class_3222> method_14092() {
        return players;
    }

    @Override
    public void method_5408(float percent) {
        // Logs an update only when the rounded whole percent changes; Minecraft sends one for any
        // change in value.
        int shown = Math.round(this.percent * 100), now = Math.round(percent * 100);
        super.method_5408(percent);
        if (now != shown) for (class_3222 p : players) p.received.add("bossbar~ " + label() + " " + now + "%");
    }
}
