package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's class_2583 (text style): plain, written for the host example; not the host's code. */
public record class_2583(List<class_124> formats, class_2558 click) {
    public static final class_2583 EMPTY = new class_2583(List.of(), null);

    /** Host: the style with one more formatting. */
    public class_2583 with(class_124 formatting) {
        List<class_124> f = new ArrayList<>(formats);
        f.add(formatting);
        return new class_2583(List.copyOf(f), click);
    }

    public class_2583 method_10977(class_124 color) {
        return with(color);
    }

    public class_2583 method_10982(boolean bold) {
        return bold ? with(class_124.field_1067) : this;
    }

    public class_2583 method_10958(class_2558 clickEvent) {
        return new class_2583(formats, clickEvent);
    }
}
