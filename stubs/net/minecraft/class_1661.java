package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft's class_1661 (player inventory): plain, written for the host example; not the host's code. */
public class class_1661 {
    private final class_1657 player;
    private final class_1799[] main = new class_1799[36];

    public class_1661(class_1657 player) {
        this.player = player;
        Arrays.fill(main, class_1799.field_8037);
    }

    /** The main slots, then the player's equipment (hands, armour), which Minecraft's inventory holds too. */
    public int method_5439() { return main.length + class_1304.values().length; }

    public class_1799 method_5438(int slot) {
        return slot < main.length ? main[slot] : player.method_6118(class_1304.values()[slot - main.length]);
    }

    public void method_5447(int slot, class_1799 stack) { main[slot] = stack; }

    /** Empties every slot, the hands and the armour (kept by the player) included. */
    public void method_5448() {
        Arrays.fill(main, class_1799.field_8037);
        for (class_1304 slot : class_1304.values()) player.method_5673(slot, class_1799.field_8037);
    }

    /** Tops up stacks of the same item, then fills empty slots; the stack keeps what did not fit. */
    public boolean method_7394(class_1799 stack) {
        int max = stack.method_7909().maxCount();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < main.length && !stack.method_7960(); i++) {
                class_1799 s = main[i];
                int moved = Math.min(stack.count, max - s.count);
                if (pass == 0 && s.method_31574(stack.method_7909()) && s.enchantments().equals(stack.enchantments())) {
                    s.count += moved;
                } else if (pass == 1 && s.method_7960()) {
                    moved = Math.min(stack.count, max);
                    main[i] = stack.method_7972();
                    main[i].count = moved;
                } else {
                    continue;
                }
                stack.count -= moved;
            }
        }
        return stack.method_7960();
    }
}
