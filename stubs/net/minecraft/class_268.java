package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Minecraft's class_268 (team): plain, written for the host example; not the host's code. */
public class class_268 {
    public final Set<String> members = new HashSet<>();
    public class_2561 prefix = class_2561.method_43470("");

    public void method_1138(class_2561 prefix) {
        this.prefix = prefix;
    }
}
