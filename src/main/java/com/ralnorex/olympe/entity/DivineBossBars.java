package com.ralnorex.olympe.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_2629;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Proximity visibility for divine boss bars. A bar is shown only to players within 48
 * blocks of its boss, refreshed on the bosses' 10-tick bar cadence. A refresh also drops
 * the bar from every screen if the boss is gone, so no bar outlives its fight.
 */
public final class DivineBossBars {

    /** 48 blocks, squared. */
    private static final double RANGE_SQ = 48.0 * 48.0;

    /** Bar uuid -> binding, for cleanup of bars whose boss is gone. */
    private static final Map<UUID, Entry> BARS = new HashMap<>();

    /**
     * Holds the boss until drop or sweep removes the entry.
     */
    private record Entry(class_1309 boss, class_3213 event) {}

    private DivineBossBars() {}

    /** Call on the bosses' 10-tick bar cadence, with their current bar. */
    public static void refresh(class_1309 boss, class_3213 event, class_3218 level) {
        // A dead or removed boss loses its bar here instead of having it re-shown.
        if (boss.method_31481() || !boss.method_5805()) {
            drop(level.method_8503(), event);
            return;
        }
        // Registered once per bar uuid, so later refreshes do not replace the entry.
        BARS.putIfAbsent(event.method_5407(), new Entry(boss, event));
        for (class_3222 p : level.method_18456()) {
            // Strict comparison, so a player exactly 48 blocks away is hidden. Only players in the
            // boss's level are checked.
            if (p.method_5858(boss) < RANGE_SQ) event.method_14088(p);
            else event.method_14089(p);
        }
        // Tracked players that were replaced by a new player instance (respawn, dimension change) are swapped out.
        for (class_3222 tracked : List.copyOf(event.method_14092())) {
            // A null lookup means the player left, and the stale instance is simply removed.
            class_3222 current = level.method_8503().method_3760().method_14602(tracked.method_5667());
            if (current != tracked) {
                event.method_14089(tracked);
                // The replacement is added only if it is in the same level and within range.
                if (current != null && current.method_51469() == level
                        && current.method_5858(boss) < RANGE_SQ) event.method_14088(current);
            }
        }
    }

    /** Free a bar whose owner is dead or gone, removing it from every screen. */
    public static void drop(MinecraftServer server, class_3213 event) {
        // Removing an unregistered uuid does nothing, so dropping twice is harmless.
        BARS.remove(event.method_5407());
        erase(server, event);
    }

    /** Safety net: erase bars whose boss died or was removed without dropping its bar. */
    public static void sweep(MinecraftServer server) {
        if (BARS.isEmpty()) return;
        List<class_3213> stale = null;
        // Removal goes through the iterator, and erasing is deferred until the loop ends.
        for (Iterator<Entry> it = BARS.values().iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            if (entry.boss.method_31481() || !entry.boss.method_5805()) {
                it.remove();
                if (stale == null) stale = new ArrayList<>();
                stale.add(entry.event);
            }
        }
        if (stale != null) for (class_3213 event : stale) erase(server, event);
    }

    /** Forgets every tracked bar without erasing it. */
    public static void clear() {
        // Sends no packets, so bars already shown on clients stay there.
        BARS.clear();
    }

    private static void erase(MinecraftServer server, class_3213 event) {
        event.method_14094();
        // The removal goes to every online player, not only those tracked, so players whose
        // instance was replaced lose it too.
        class_2629 packet = class_2629.method_34090(event.method_5407());
        for (class_3222 p : server.method_3760().method_14571()) {
            p.field_13987.method_14364(packet);
        }
    }
}
