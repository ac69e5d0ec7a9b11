package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for Minecraft's class_2561 (text): plain, written for the host example; not the host's code. */
public interface class_2561 {

    static class_5250 method_43471(String key) {
        return new class_5250(key, null, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, null, args);
    }

    static class_5250 method_43470(String literal) {
        return new class_5250(null, literal, null);
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    class_5250 method_27661();

    /** Host: the text as a plain string, translations taken from /assets/<ns>/lang/en_us.json. */
    static String render(class_2561 text) {
        class_5250 t = (class_5250) text;
        StringBuilder out = new StringBuilder(t.literal != null ? t.literal : Lang.translate(t.key, t.args));
        for (class_2561 sibling : t.siblings) {
            out.append(render(sibling));
        }
        return out.toString();
    }

    /** Host: the lang files, each namespace loaded once; a key looks in the namespaces named by its segments. */
    final class Lang {
        private static final Map<String, String> TRANSLATIONS = new HashMap<>();
        private static final Set<String> LOADED = new HashSet<>();
        private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

        static String translate(String key, Object[] args) {
            // Lang files load lazily here: each dot-separated segment of the key is tried as a
            // namespace, so "a.b" tries the a and b files. Minecraft loads its language data up
            // front instead.
            for (String ns : key.split("\\.")) {
                if (LOADED.add(ns)) {
                    load(ns);
                }
            }
            String pattern = TRANSLATIONS.getOrDefault(key, key);
            Matcher m = ARG.matcher(pattern);
            StringBuilder out = new StringBuilder();
            int next = 0;
            while (m.find()) {
                String value;
                if (m.group(2).equals("%")) {
                    value = "%";
                } else {
                    int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                    Object arg = i < args.length ? args[i] : m.group();
                    value = arg instanceof class_2561 t ? render(t) : String.valueOf(arg);
                }
                m.appendReplacement(out, Matcher.quoteReplacement(value));
            }
            m.appendTail(out);
            return out.toString();
        }

        private static void load(String ns) {
            try (InputStream in = class_2561.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json")) {
                if (in != null) {
                    Map<String, String> map = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                            new TypeToken<Map<String, String>>() { }.getType());
                    TRANSLATIONS.putAll(map);
                }
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }
}
