package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** Stand-in for Minecraft's class_1297 (entity): plain, written for the host example; not the host's code. */
public abstract class class_1297 implements class_9015 {
    private static int nextId;
    private final class_1299<?> type;
    private class_1937 world;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean removed;
    boolean invulnerable, noGravity;
    private int fireTicks;
    protected final class_2945 field_6011;
    public final class_5819 field_5974 = new class_5819();
    public int field_6012;
    public boolean field_6037, field_64356;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_6011 = new class_2945();
        method_5693(new class_2945.class_9222(field_6011));
    }

    protected void method_5693(class_2945.class_9222 builder) { }

    public void attachWorld(class_1937 w) { world = w; }

    public class_1937 method_37908() { return world; }
    public class_1937 method_73183() { return world; }
    public class_1299<?> method_5864() { return type; }
    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    public Set<String> method_5752() { return tags; }
    public boolean method_5780(String tag) { return tags.add(tag); }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_73189() { return new class_243(x, y, z); }
    public int method_31477() { return (int) Math.floor(x); }
    public int method_31478() { return (int) Math.floor(y); }
    public int method_31479() { return (int) Math.floor(z); }
    public class_2338 method_24515() { return new class_2338(method_31477(), method_31478(), method_31479()); }
    public float method_17681() { return type.width; }
    public float method_17682() { return type.height; }
    public double method_23320() { return y + method_17682() * 0.85; }
    public double method_23323(double f) { return y + method_17682() * f; }
    public class_243 method_33571() { return new class_243(x, method_23320(), z); }
    public class_238 method_5829() {
        double w = method_17681() / 2;
        return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
    }

    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_24203(double x, double y, double z) { method_5814(x, y, z); }
    public void method_5859(double x, double y, double z) { method_5814(x, y, z); }
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }
    public void method_60949(class_243 pos, float yaw, float pitch) { method_5808(pos.field_1352, pos.field_1351, pos.field_1350, yaw, pitch); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public void method_5847(float headYaw) { }
    public void method_5636(float bodyYaw) { }
    public class_243 method_5720() {
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
        return new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { velocity = v; }
    public void method_18800(double vx, double vy, double vz) { velocity = new class_243(vx, vy, vz); }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }

    public double method_5649(double px, double py, double pz) {
        return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz);
    }
    public double method_5858(class_1297 e) { return method_5649(e.x, e.y, e.z); }

    public boolean method_31481() { return removed; }
    public boolean method_5805() { return !removed; }
    /**
     * The reason is ignored here; Minecraft stores it as the entity's removal reason.
     */
    public void method_5650(class_5529 reason) { removed = true; }
    public void method_31472() { method_5650(class_5529.field_26999); }
    /** Host: a player who left joins again (this object stands for the one loaded from the save). */
    public void rejoinHost() { removed = false; }

    public void method_5684(boolean on) { invulnerable = on; }
    public void method_5639(float seconds) { fireTicks = Math.max(fireTicks, (int) (seconds * 20)); }
    public boolean method_5809() { return fireTicks > 0; }
    public void method_5646() { fireTicks = 0; }

    /**
     * Tests a single block state at the feet position, where Minecraft measures fluid height over
     * the bounding box.
     */
    public boolean method_5771() {
        return world.method_8320(method_24515()).method_27852(class_2246.field_10164);
    }

    /**
     * No custom name is consulted; Minecraft's name prefers a custom name over the type's.
     */
    public class_2561 method_5477() {
        class_2960 id = class_1299.method_5890(type);
        return class_2561.method_43471("entity." + id.method_12836() + "." + id.method_12832());
    }
    public class_2561 method_5476() { return method_5477(); }
    public class_8109 method_48923() { return new class_8109(); }
    public class_7225 method_56673() { return class_7225.host(); }

    /** Drops a stack as an item entity at the feet. */
    public class_1542 method_5775(class_3218 level, class_1799 stack) {
        // Empty stacks still spawn an item here; Minecraft returns null for them and sets a pickup
        // delay.
        class_1542 item = new class_1542(level, x, y, z, stack);
        level.method_8649(item);
        return item;
    }

    /** One tick: age, fire, movement by velocity (with plain gravity unless none). */
    public void method_5773() {
        // Only ages the entity and counts fire down; Minecraft's base tick also updates fluid
        // state and deals fire damage.
        field_6012++;
        if (fireTicks > 0) fireTicks--;
    }

    /** Host side, plain physics: velocity, gravity unless none, landing on the first solid (non-fluid) block, drag. */
    protected void moveHost() {
        double vy = velocity.field_1351 - (noGravity ? 0 : 0.08);
        double nx = x + velocity.field_1352, ny = y + vy, nz = z + velocity.field_1350;
        class_2680 below = world.method_8320(new class_2338((int) Math.floor(nx), (int) Math.floor(ny), (int) Math.floor(nz)));
        boolean ground = vy <= 0 && !below.method_26215() && !below.method_27852(class_2246.field_10164) && !below.method_27852(class_2246.field_10382);
        if (ground) {
            ny = Math.floor(ny) + 1;
            vy = 0;
        }
        double drag = ground ? 0.6 : 0.91;
        method_5814(nx, ny, nz);
        method_18800(velocity.field_1352 * drag, vy * 0.98, velocity.field_1350 * drag);
    }

    @Override
    public String holderName() { return uuid.toString(); }

    @Override
    public String toString() { return type + " #" + id; }

    public enum class_5529 { field_26998, field_26999, field_27000, field_27001, field_27002 }
}
