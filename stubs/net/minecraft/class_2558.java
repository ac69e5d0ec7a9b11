package net.minecraft;

/** Stand-in for Minecraft's class_2558 (click event): plain, written for the host example; not the host's code. */
public interface class_2558 {

    public record class_10609(String comp_3505) implements class_2558 { }
}
