package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Stand-in for Minecraft's class_2680 (block state): plain, written for the host example; not the host's code. */
public class class_2680 {
    private static final List<class_2680> BY_ID = new ArrayList<>(Collections.singletonList(null));
    /** Host id, 1 and up, used by the world's block sections (0 there means air). */
    final int id;
    private final class_2248 block;
    private final Map<class_2769<?>, Object> values;

    class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
        id = BY_ID.size();
        BY_ID.add(this);
        this.block = block;
        this.values = values;
    }

    static class_2680 byId(int id) { return BY_ID.get(id); }

    public class_2248 method_26204() { return block; }

    public boolean method_27852(class_2248 b) { return block == b; }

    /**
     * Only the plain air block counts here; in Minecraft, cave air and void air are air too.
     */
    public boolean method_26215() { return block == class_2246.field_10124; }

    public boolean method_28498(class_2769<?> p) { return values.containsKey(p); }

    public <T> class_2680 method_11657(class_2769<T> p, T value) {
        if (!values.containsKey(p) || !p.accepts(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + block);
        Map<class_2769<?>, Object> v = new LinkedHashMap<>(values);
        v.put(p, value);
        return block.state(v);
    }

    public class_3610 method_26227() {
        // Only the water block, the lava block and waterlogged states give a fluid here, as one
        // fixed value each; Minecraft asks each block, so kelp gives water too.
        if (block == class_2246.field_10382 || Boolean.TRUE.equals(values.get(class_2741.field_12508))) return class_3610.WATER;
        return block == class_2246.field_10164 ? class_3610.LAVA : class_3610.EMPTY;
    }

    @Override public String toString() {
        return values.isEmpty() ? block.name() : block.name() + values.entrySet().stream()
                .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining(",", "[", "]"));
    }
}
