package net.minecraft;

/** Stand-in for Minecraft's class_1282 (damage source): plain, written for the host example; not the host's code. */
public class class_1282 {
    private final String name;
    private final class_1297 source, attacker;

    /** Host side: a named source with its direct entity and its attacker (both may be null). */
    public class_1282(String name, class_1297 source, class_1297 attacker) {
        this.name = name;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1297 method_5526() { return source; }

    public class_1297 method_5529() { return attacker; }

    /** Host side: the console's kill, which no invulnerability stops. */
    public boolean killHost() { return name.equals("kill"); }

    @Override
    public String toString() { return name; }
}
