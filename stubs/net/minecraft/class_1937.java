package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's class_1937 (world): plain, written for the host example; not the host's code. */
public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 =
            new class_5321<>(class_2960.method_60655("minecraft", "dimension"), class_2960.method_60655("minecraft", "overworld"));
    /** Host: the world's height range, bottom inclusive, top exclusive. */
    public static final int MIN_Y = -64, MAX_Y = 320;

    public final class_5819 field_9229 = new class_5819();
    /** Host: every entity in the world (plan.md conventions). */
    public final List<class_1297> entityList = new ArrayList<>();
    /** Host: world time in ticks, raised by the server's tick. */
    protected long time;
    /** 16×16×16 sections keyed by section position; each cell holds a state id, 0 for air. */
    private final Map<Long, char[]> sections = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final Set<Long> loadedChunks = new HashSet<>(), forcedChunks = new HashSet<>();

    private static long sectionKey(int x, int y, int z) {
        return ((long) (x >> 4) & 0x3FFFFF) << 42 | ((long) (z >> 4) & 0x3FFFFF) << 20 | ((y >> 4) & 0xFFFFF);
    }

    private static int cell(int x, int y, int z) { return (y & 15) << 8 | (z & 15) << 4 | (x & 15); }

    public class_2680 method_8320(class_2338 p) {
        char[] s = sections.get(sectionKey(p.x, p.y, p.z));
        int id = s == null ? 0 : s[cell(p.x, p.y, p.z)];
        return id == 0 ? class_2246.field_10124.method_9564() : class_2680.byId(id);
    }

    public boolean method_8501(class_2338 p, class_2680 state) { return method_8652(p, state, 3); }

    /** Sets a block (flags have no effect here); a chest gets its block entity, other blocks lose theirs. */
    public boolean method_8652(class_2338 p, class_2680 state, int flags) {
        if (p.y < MIN_Y || p.y >= MAX_Y) return false;
        long key = sectionKey(p.x, p.y, p.z);
        char[] s = sections.get(key);
        if (s == null) {
            if (state.method_26215()) return true;
            sections.put(key, s = new char[4096]);
            loadedChunks.add(class_1923.method_37232(p));
        }
        s[cell(p.x, p.y, p.z)] = state.method_26215() ? 0 : (char) state.id;
        class_2338 at = new class_2338(p.x, p.y, p.z);
        if (state.method_27852(class_2246.field_10034)) blockEntities.computeIfAbsent(at, k -> new class_2595());
        else blockEntities.remove(at);
        return true;
    }

    public boolean method_8650(class_2338 p, boolean move) {
        return method_8501(p, class_2246.field_10124.method_9564());
    }

    public class_2586 method_8321(class_2338 p) { return blockEntities.get(p); }

    /** The y just above the topmost non-air block of the column (MIN_Y when it is all air). */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int y = MAX_Y - 1; y >= MIN_Y; y--) {
            if (!sections.containsKey(sectionKey(x, y, z))) { y &= ~15; continue; }
            if (!method_8320(p.method_10103(x, y, z)).method_26215()) return y + 1;
        }
        return MIN_Y;
    }

    public void method_8497(int cx, int cz) { loadedChunks.add(class_1923.method_8331(cx, cz)); }

    public boolean method_37116(long chunk) { return loadedChunks.contains(chunk) || forcedChunks.contains(chunk); }

    public boolean method_17988(int cx, int cz, boolean forced) {
        long key = class_1923.method_8331(cx, cz);
        if (forced) loadedChunks.add(key);
        return forced ? forcedChunks.add(key) : forcedChunks.remove(key);
    }

    /** Host: the chunks now forced. */
    public Set<Long> forcedChunks() { return forcedChunks; }

    /** Walks the blocks on the segment and stops on the first block that is neither air nor a fluid. */
    public class_3965 method_17742(class_3959 c) {
        class_243 a = c.start, d = c.end.method_1020(a);
        double[] o = {a.field_1352, a.field_1351, a.field_1350}, dir = {d.field_1352, d.field_1351, d.field_1350};
        int[] b = new int[3], step = new int[3];
        double[] next = new double[3], delta = new double[3];
        for (int i = 0; i < 3; i++) {
            b[i] = (int) Math.floor(o[i]);
            step[i] = dir[i] > 0 ? 1 : -1;
            delta[i] = dir[i] == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(dir[i]);
            next[i] = dir[i] == 0 ? Double.POSITIVE_INFINITY : (dir[i] > 0 ? b[i] + 1 - o[i] : o[i] - b[i]) * delta[i];
        }
        double t = 0;
        while (t <= 1) {
            class_2680 s = method_8320(new class_2338(b[0], b[1], b[2]));
            if (!s.method_26215() && s.method_26227().method_15769()) return new class_3965(a.method_1019(d.method_1021(t)));
            int i = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[i];
            next[i] += delta[i];
            b[i] += step[i];
        }
        return new class_3965(c.end);
    }

    /** Adds the entity to the world (and sets its world). */
    public boolean method_8649(class_1297 e) {
        if (e.method_37908() != this) e.attachWorld(this);
        if (!entityList.contains(e)) entityList.add(e);
        return true;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entityList) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> List<T> method_18023(class_1299<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entityList) {
            if (e.method_5864() == type && !e.method_31481() && e.method_5829().method_994(box) && filter.test((T) e)) out.add((T) e);
        }
        return out;
    }

    public long method_8510() { return time; }

    public boolean method_8608() { return false; }

    public MinecraftServer method_8503() { return null; }

    /** Particles are only drawn by a client; the plain host has none. */
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) { }
}
