package net.minecraft;

/** Stand-in for Minecraft's class_5903 (subtitle packet): plain, written for the host example; not the host's code. */
public record class_5903(class_2561 text) implements class_2596 {
    public String describe() {
        return "subtitle: " + class_2561.render(text);
    }
}
