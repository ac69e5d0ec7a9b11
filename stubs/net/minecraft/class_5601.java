package net.minecraft;

/** Stand-in for Minecraft's class_5601 (entity model layer): plain, written for the host example; not the host's code. */
public record class_5601(class_2960 id, String name) {
    @Override
    public String toString() {
        return id + "#" + name;
    }
}
