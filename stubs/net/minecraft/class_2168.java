package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's class_2168 (command source): plain, written for the host example; not the host's code. */
public class class_2168 {
    private final MinecraftServer server;
    /** Host: the typing player, null for the console. */
    public final class_3222 player;
    public final int opLevel;

    public class_2168(MinecraftServer server, class_3222 player, int opLevel) {
        this.server = server;
        this.player = player;
        this.opLevel = opLevel;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /**
     * Ignores the second argument, with which Minecraft also tells other operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        tell(feedback.get());
    }

    /**
     * Minecraft shows errors in red; here they go out unstyled.
     */
    public void method_9213(class_2561 error) {
        tell(error);
    }

    private void tell(class_2561 text) {
        if (player == null) {
            System.out.println(class_2561.render(text));
        } else {
            player.received.add("chat: " + class_2561.render(text));
        }
    }
}
