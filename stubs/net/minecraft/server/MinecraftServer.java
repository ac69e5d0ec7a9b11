package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1934;
import net.minecraft.class_269;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

/** Stand-in for Minecraft's server: plain, written for the host example; not the host's code. */
public class MinecraftServer {
    private final boolean dedicated;
    private final class_269 scoreboard = new class_269();
    private final class_3324 playerManager = new class_3324();
    /** Host: the worlds, the overworld first. */
    public final List<class_3218> worlds = new ArrayList<>();
    private int ticks;

    /** Host: a server with one overworld. */
    public MinecraftServer(boolean dedicated) {
        this.dedicated = dedicated;
        worlds.add(new class_3218(this));
    }

    public class_3218 method_30002() {
        return worlds.get(0);
    }

    public boolean method_3816() {
        return dedicated;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public int method_3780() {
        return ticks;
    }

    public class_269 method_3845() {
        return scoreboard;
    }

    /** The default game mode. */
    public class_1934 method_3790() {
        return class_1934.field_9215;
    }

    /** Host: one server tick: every world ticks its entities, then END_SERVER_TICK fires. */
    public void tickHost() {
        ticks++;
        for (class_3218 w : worlds) w.tickHost();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
