package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's class_5610 (model part data): plain, written for the host example; not the host's code. */
public class class_5610 {
    private final List<class_5606.Box> boxes;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(List<class_5606.Box> boxes, class_5603 transform) {
        this.boxes = boxes;
        this.transform = transform;
    }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(List.copyOf(builder.boxes), transform);
        children.put(name, child);
        return child;
    }

    public class_5610 method_32116(String name) {
        return children.get(name);
    }

    /** Host side: builds the live part tree. */
    class_630 bake() {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, data) -> parts.put(name, data.bake()));
        return new class_630(boxes, parts, transform);
    }
}
