package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/** Stand-in for Minecraft's class_630 (model part): plain, written for the host example; not the host's code. */
public final class class_630 {
    public float field_3654, field_3675, field_3674;
    public float field_37938, field_37939;
    /** Host side: the part's boxes and its rest transform. */
    public final List<class_5606.Box> boxes;
    public final class_5603 rest;
    private final Map<String, class_630> children;

    public class_630(List<class_5606.Box> boxes, Map<String, class_630> children, class_5603 rest) {
        this.boxes = boxes;
        this.children = children;
        this.rest = rest;
        resetPose();
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** Host side: puts this part and its children back to their rest transform. */
    public void resetPose() {
        field_3654 = rest.pitch();
        field_3675 = rest.yaw();
        field_3674 = rest.roll();
        field_37938 = field_37939 = 1.0f;
        children.values().forEach(class_630::resetPose);
    }
}
