package net.minecraft;

/** Stand-in for Minecraft's class_2350 (direction): plain, written for the host example; not the host's code. */
public enum class_2350 {
    /**
     * Only x and z offsets are kept; Minecraft's Direction also gives up and down y offsets.
     */
    field_11033("down", 0, 0), field_11036("up", 0, 0), field_11043("north", 0, -1), field_11035("south", 0, 1),
    field_11039("west", -1, 0), field_11034("east", 1, 0);

    private final String name;
    private final int dx, dz;

    class_2350(String name, int dx, int dz) { this.name = name; this.dx = dx; this.dz = dz; }

    public int method_10148() { return dx; }
    public int method_10165() { return dz; }
    public class_2350 method_10153() { return values()[ordinal() ^ 1]; }

    @Override public String toString() { return name; }

    public enum class_2351 {
        field_11048, field_11052, field_11051;

        @Override public String toString() { return "xyz".substring(ordinal(), ordinal() + 1); }
    }
}
