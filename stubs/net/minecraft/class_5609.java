package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's class_5609 (model data): plain, written for the host example; not the host's code. */
public class class_5609 {
    private final class_5610 root = new class_5610(List.of(), class_5603.field_27701);

    public class_5610 method_32111() {
        return root;
    }
}
