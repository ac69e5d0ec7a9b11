/*
 * Offers only JOIN and DISCONNECT; Fabric's class also has an INIT event.
 */
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/** Stand-in for the Fabric loader/API: plain, written for the host example; not Fabric's code. */
public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(ls -> (h, s, srv) -> ls.forEach(l -> l.onPlayReady(h, s, srv)));
    public static final Event<Disconnect> DISCONNECT = new Event<>(ls -> (h, srv) -> ls.forEach(l -> l.onPlayDisconnect(h, srv)));

    private ServerPlayConnectionEvents() { }

    @FunctionalInterface
    public interface Join {
        void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server);
    }

    @FunctionalInterface
    public interface Disconnect {
        void onPlayDisconnect(class_3244 handler, MinecraftServer server);
    }
}
