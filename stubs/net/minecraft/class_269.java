package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's class_269 (scoreboard): plain, written for the host example; not the host's code. */
public class class_269 {
    private final Map<String, class_266> objectives = new LinkedHashMap<>();
    private final Map<String, class_268> teams = new LinkedHashMap<>();
    private final Map<class_8646, class_266> slots = new EnumMap<>(class_8646.class);

    public class_266 method_1170(String name) {
        return objectives.get(name);
    }

    /**
     * Unlike Minecraft, which throws when the name is already taken, this replaces an existing
     * objective silently. It ignores the render type and auto-update, and any non-null number
     * format counts as blank.
     */
    public class_266 method_1168(String name, class_274 criterion, class_2561 title, class_274.class_275 render,
                                 boolean autoUpdate, class_9020 format) {
        class_266 obj = new class_266(criterion, title, format != null);
        objectives.put(name, obj);
        return obj;
    }

    public class_9014 method_1180(class_9015 holder, class_266 obj) {
        return obj.scores.computeIfAbsent(holder.holderName(), k -> new Score());
    }

    public class_9013 method_55430(class_9015 holder, class_266 obj) {
        return obj.scores.get(holder.holderName());
    }

    public void method_1155(class_9015 holder, class_266 obj) {
        obj.scores.remove(holder.holderName());
    }

    public List<class_9011> method_1184(class_266 obj) {
        List<class_9011> entries = new ArrayList<>();
        obj.scores.forEach((name, s) -> entries.add(new class_9011(name, s.value)));
        return entries;
    }

    public void method_1158(class_8646 slot, class_266 obj) {
        slots.put(slot, obj);
    }

    public class_268 method_1153(String name) {
        return teams.get(name);
    }

    /**
     * A team with a taken name replaces the old one here, while Minecraft throws instead.
     */
    public class_268 method_1171(String name) {
        class_268 team = new class_268();
        teams.put(name, team);
        return team;
    }

    public void method_1172(String holder, class_268 team) {
        teams.values().forEach(t -> t.members.remove(holder));
        team.members.add(holder);
    }

    /** Host: +1 for the holder in every objective of that criterion (a player's death). */
    public void incrementCriterion(class_274 criterion, String holder) {
        for (class_266 obj : objectives.values()) {
            if (obj.criterion == criterion) obj.scores.computeIfAbsent(holder, k -> new Score()).value++;
        }
    }

    /** Host: the sidebar as shown: title, then one line per score, highest first (team prefix + name). */
    public List<String> sidebar() {
        class_266 obj = slots.get(class_8646.field_45157);
        List<String> lines = new ArrayList<>();
        if (obj == null) return lines;
        lines.add(class_2561.render(obj.title));
        obj.scores.entrySet().stream()
                .sorted(Comparator.comparingInt((Map.Entry<String, Score> e) -> -e.getValue().value))
                .forEach(e -> {
                    String text = e.getKey().replaceAll("§.", "");
                    for (class_268 t : teams.values()) {
                        if (t.members.contains(e.getKey())) text = class_2561.render(t.prefix) + text;
                    }
                    lines.add("  " + text + (obj.blank ? "" : ": " + e.getValue().value));
                });
        return lines;
    }

    static final class Score implements class_9013, class_9014 {
        int value;

        public int method_55397() {
            return value;
        }

        public int method_55409() {
            return value;
        }

        public void method_55410(int value) {
            this.value = value;
        }
    }
}
