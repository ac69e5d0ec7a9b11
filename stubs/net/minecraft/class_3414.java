package net.minecraft;

/** Stand-in for Minecraft's class_3414 (sound event): plain, written for the host example; not the host's code. */
public record class_3414(class_2960 id) {

    @Override
    public String toString() { return id.toString(); }
}
