package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's class_266 (scoreboard objective): plain, written for the host example; not the host's code. */
public class class_266 {
    public final class_274 criterion;
    public final class_2561 title;
    /** Host: shown without numbers (blank number format). */
    public final boolean blank;
    /** Host: scores by holder name, in insertion order. */
    final Map<String, class_269.Score> scores = new LinkedHashMap<>();

    class_266(class_274 criterion, class_2561 title, boolean blank) {
        this.criterion = criterion;
        this.title = title;
        this.blank = blank;
    }
}
