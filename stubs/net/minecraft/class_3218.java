package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's class_3218 (server world): plain, written for the host example; not the host's code. */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_1928 gameRules = new class_1928();
    private final class_2784 border = new class_2784();
    /** Host: the world spawn point. */
    public class_5217.class_12064 spawnPoint;

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    /** The scoreboard, shared with the server. */
    public class_269 method_14170() {
        return server.method_3845();
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entityList) if (e instanceof class_3222 p && !p.method_31481()) players.add(p);
        return players;
    }

    public class_1928 method_64395() {
        return gameRules;
    }

    public void method_27873(class_5217.class_12064 spawnPoint) {
        this.spawnPoint = spawnPoint;
    }

    public class_2784 method_8621() {
        return border;
    }

    /** The world time read by the HUD timer. */
    public long method_75260() {
        return method_8510();
    }

    /** Particles are not drawn on a server without clients: only the count is answered. */
    public int method_65096(class_2394 particle, double x, double y, double z, int count,
                            double dx, double dy, double dz, double speed) {
        return count;
    }

    /** Sounds are not played on a server without clients (this one and the next). */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound,
                             class_3419 category, float volume, float pitch) {
    }

    public void method_60511(class_1657 except, double x, double y, double z, class_6880<class_3414> sound,
                             class_3419 category, float volume, float pitch) {
    }

    /** Host: one tick: the time goes on, every entity ticks, removed ones leave the world. */
    public void tickHost() {
        time++;
        for (class_1297 e : List.copyOf(entityList)) if (!e.method_31481()) e.method_5773();
        entityList.removeIf(class_1297::method_31481);
    }
}
