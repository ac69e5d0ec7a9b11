package net.minecraft;

/** Stand-in for Minecraft's class_5905 (title fade packet): plain, written for the host example; not the host's code. */
public record class_5905(int fadeIn, int stay, int fadeOut) implements class_2596 {
    public String describe() {
        return "times: " + fadeIn + "/" + stay + "/" + fadeOut;
    }
}
