package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Stand-in for Minecraft's class_1761 (item group): plain, written for the host example; not the host's code. */
public class class_1761 {
    private final class_2561 title;
    private final Supplier<class_1799> icon;
    private final class_7914 entries;

    private class_1761(class_7913 b) { title = b.title; icon = b.icon; entries = b.entries; }

    /** Host helpers: the tab's title, icon and listed stacks. */
    public class_2561 title() { return title; }

    /**
     * This stub runs the supplier on every call, while Minecraft calls it once and keeps that
     * stack.
     */
    public class_1799 icon() { return icon.get(); }

    public List<class_1799> entries() {
        List<class_1799> out = new ArrayList<>();
        entries.accept(new class_8128(), item -> out.add(new class_1799(item)));
        return out;
    }

    public static class class_7913 {
        private class_2561 title;
        private Supplier<class_1799> icon;
        private class_7914 entries;

        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }

        public class_7913 method_47321(class_2561 title) { this.title = title; return this; }

        public class_7913 method_47317(class_7914 entries) { this.entries = entries; return this; }

        public class_1761 method_47324() { return new class_1761(this); }
    }

    public interface class_7914 { void accept(class_8128 context, class_7704 entries); }

    public interface class_7704 { void method_45421(class_1792 item); }

    public record class_8128() { }
}
