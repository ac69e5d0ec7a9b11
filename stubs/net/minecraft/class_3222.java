/*
 * Imitates the server player for a host without clients: messages, mode changes, camera switches
 * and teleports are written as lines into received instead of being sent to a client.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's class_3222 (server player): plain, written for the host example; not the host's code. */
public class class_3222 extends class_1657 {
    /** Host side: what the player received, one line each (the host prints and clears it). */
    public final List<String> received = new ArrayList<>();
    public final class_3225 field_13974 = new class_3225();
    public final class_3244 field_13987 = new class_3244(this);
    private final String name;
    private class_1297 camera = this;
    private class_10766 respawn;

    public class_3222(MinecraftServer server, class_3218 world) {
        super(world);
        // The name is fixed here, unlike the game, where it comes from the player's profile.
        this.name = "Heros";
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }
    @Override
    public String holderName() { return name; }
    @Override
    public class_2561 method_5477() { return class_2561.method_43470(name); }
    public boolean method_14239() { return false; }

    @Override
    public boolean method_7325() { return field_13974.mode == class_1934.field_9219; }
    @Override
    public boolean method_68878() { return field_13974.mode == class_1934.field_9220; }

    public boolean method_7336(class_1934 mode) {
        if (field_13974.mode == mode) return false;
        field_13974.mode = mode;
        received.add("mode: " + mode);
        return true;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        received.add((overlay ? "actionbar: " : "chat: ") + class_2561.render(message));
    }

    public void method_64398(class_2561 message) { method_7353(message, false); }

    public class_1297 method_14242() { return camera; }

    public void method_14224(class_1297 entity) {
        camera = entity == null ? this : entity;
        received.add("camera: " + (camera == this ? "self" : camera.toString()));
    }

    /** Host side: sneaking also leaves a camera entity. */
    @Override
    public void setSneakingHost(boolean on) {
        super.setSneakingHost(on);
        if (on && camera != this) method_14224(this);
    }

    @Override
    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
        received.add(String.format(java.util.Locale.ROOT, "tp: %.1f %.1f %.1f", x, y, z));
    }

    /**
     * Here the flags and resetCamera are ignored, and a different world only moves the player from
     * one entity list to the other.
     */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch, boolean resetCamera) {
        if (world != method_37908()) {
            method_37908().entityList.remove(this);
            world.method_8649(this);
        }
        method_36456(yaw);
        method_36457(pitch);
        method_5859(x, y, z);
        return true;
    }

    public void method_26284(class_10766 respawn, boolean sendMessage) { this.respawn = respawn; }

    /** Host side: a melee hit with the main-hand item (its damage, at least 1), then the item's postHit. */
    public boolean attackHost(class_1297 target) {
        class_1799 stack = method_6047();
        if (!(target instanceof class_1309 victim)
                || !victim.method_64397(method_51469(), method_48923().method_48802(this), Math.max(1, stack.method_7909().attackDamage()))) return false;
        stack.method_7909().method_7873(stack, victim, this);
        return true;
    }

    /** Host side: after a death, back to full health at the spawn point (or the world spawn). */
    public void respawnHost() {
        reviveHost();
        class_5217.class_12064 at = respawn != null ? respawn.respawnData() : method_51469().spawnPoint;
        if (at != null) method_5859(at.pos().method_10263() + 0.5, at.pos().method_10264(), at.pos().method_10260() + 0.5);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (camera != this && camera.method_31481()) method_14224(this);
    }

    @Override
    public String toString() { return name; }

    public record class_10766(class_5217.class_12064 respawnData, boolean forced) { }
}
