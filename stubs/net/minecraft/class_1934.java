package net.minecraft;

/** Stand-in for Minecraft's class_1934 (game mode): plain, written for the host example; not the host's code. */
public enum class_1934 {
    field_9215("survival"), field_9220("creative"), field_9216("adventure"), field_9219("spectator");

    private final String id;

    class_1934(String id) {
        this.id = id;
    }

    /** Host: the mode named as the gamemode command names it, or null. */
    public static class_1934 byName(String id) {
        for (class_1934 m : values()) if (m.id.equals(id)) return m;
        return null;
    }

    @Override
    public String toString() {
        return id;
    }
}
