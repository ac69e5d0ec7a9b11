package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for Minecraft's class_1259 (boss bar): plain, written for the host example; not the host's code. */
public abstract class class_1259 {
    /** Host: every bar by its uuid (a removal packet names the bar by uuid only). */
    static final Map<UUID, class_1259> BARS = new HashMap<>();

    private final UUID uuid = UUID.randomUUID();
    public final class_2561 name;
    public final class_1260 color;
    public final class_1261 style;
    public float percent = 1.0F;
    public boolean darkenSky;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
        this.color = color;
        this.style = style;
        BARS.put(uuid, this);
    }

    public UUID method_5407() {
        return uuid;
    }

    public void method_5408(float percent) {
        this.percent = percent;
    }

    public void method_5406(boolean darkenSky) {
        this.darkenSky = darkenSky;
    }

    /** Host: the bar's name as shown. */
    public String label() {
        return class_2561.render(name);
    }

    public enum class_1260 { field_5788, field_5780, field_5784, field_5785, field_5782, field_5783, field_5786 }

    public enum class_1261 { field_5795 }
}
