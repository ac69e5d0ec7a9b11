package net.minecraft;

/** Stand-in for Minecraft's class_5888 (clear title packet): plain, written for the host example; not the host's code. */
public record class_5888(boolean reset) implements class_2596 {
    public String describe() {
        return "clear title";
    }
}
