package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Stand-in for Minecraft's class_1355 (goal selector): plain, written for the host example; not the host's code. */
public class class_1355 {
    private record Entry(int priority, class_1352 goal) { }

    private final List<Entry> goals = new ArrayList<>();
    private class_1352 running;

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    /** Host side: the first goal (by priority) that continues or can start runs; one goal at a time. */
    public void tickHost() {
        class_1352 next = null;
        for (Entry e : goals) {
            if (e.goal == running ? e.goal.method_6266() : e.goal.method_6264()) {
                next = e.goal;
                break;
            }
        }
        if (next != running) {
            if (running != null) running.method_6270();
            if (next != null) next.method_6269();
            running = next;
        }
        if (running != null) running.method_6268();
    }
}
