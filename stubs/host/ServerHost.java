/*
 * Drives the mod without a game: loadMod builds and runs the main entrypoints once, start adds a
 * server and one player, and run executes one console line, then appends what the player received
 * and any change of position, mode or sidebar since the last report.
 */
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

/**
 * Host example (server side), a stand-in for the Fabric loader and a dedicated server: calls the
 * mod's main entrypoints, starts a server with one op player, then reads a console on stdin.
 * Not Minecraft's or Fabric's code.
 */
public final class ServerHost {
    private static final double REACH = 5.0;
    private static boolean modLoaded;

    public final MinecraftServer server;
    public final class_3222 player;
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private int opLevel = 4;
    private String lastPos;
    private class_1934 lastMode;
    private List<String> lastSidebar = List.of();

    /** The loader's part: the entrypoints of one kind ("main", "client") named in fabric.mod.json, built. */
    public static List<Object> entrypoints(String kind) {
        try (Reader in = new InputStreamReader(ServerHost.class.getResourceAsStream("/fabric.mod.json"),
                StandardCharsets.UTF_8)) {
            List<Object> built = new ArrayList<>();
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
                String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
                // Each entrypoint is built with its no-argument constructor, and an object entry
                // is read only through its value field; any failure becomes one
                // IllegalStateException naming the kind.
                built.add(Class.forName(name).getDeclaredConstructor().newInstance());
            }
            return built;
        } catch (Exception e) {
            throw new IllegalStateException("fabric.mod.json: " + kind + " entrypoints", e);
        }
    }

    /** Loads the mod (once per JVM), starts a dedicated server and joins one op player. */
    public static ServerHost start() {
        loadMod();
        return new ServerHost();
    }

    /** The loader's part alone, once per JVM: the mod's main entrypoints. */
    public static void loadMod() {
        if (!modLoaded) {
            for (Object main : entrypoints("main")) ((ModInitializer) main).onInitialize();
            modLoaded = true;
        }
    }

    private ServerHost() {
        server = new MinecraftServer(true);
        // Commands go into this host's own dispatcher before SERVER_STARTED fires and before the
        // player exists.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() { }, class_2170.class_5364.field_25420);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        class_3218 world = server.method_30002();
        player = new class_3222(server, world);
        player.method_5814(0.5, 64, 0.5);
        world.method_8649(player);
        server.method_3760().method_14571().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
    }

    /** Runs one console line and returns what it printed. */
    public List<String> run(String line) {
        List<String> out = new ArrayList<>();
        String[] w = line.trim().split(" +");
        class_3218 world = server.method_30002();
        try {
            // A line starting with a slash always goes to the dispatcher, even when its first word
            // names a host command; without the slash, any unlisted word falls through to the
            // dispatcher too.
            switch (line.startsWith("/") ? "" : w[0]) {
                case "tick" -> {
                    for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                        server.tickHost();
                        respawnIfDead();
                    }
                }
                case "tp" -> player.method_5859(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                case "sneak" -> player.setSneakingHost(!player.method_5715());
                case "hold" -> player.method_6122(w.length > 2 ? class_1268.field_5810 : class_1268.field_5808,
                        new class_1799(known(class_1792.byName(w[1]), w[1])));
                case "use" -> use(world, out);
                case "attack" -> {
                    class_1297 target = target(world);
                    if (target == null) out.add("attack: nothing in reach");
                    else if (AttackEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, target, null)
                            != class_1269.field_5811) out.add("attack " + target + ": refused");
                    else out.add("attack " + target + ": " + (player.attackHost(target) ? "hit" : "no hit"));
                }
                case "drop" -> {
                    player.method_5775(world, player.method_6047());
                    player.method_6122(class_1268.field_5808, class_1799.field_8037);
                }
                case "setblock" -> world.method_8501(new class_2338(Integer.parseInt(w[1]), Integer.parseInt(w[2]),
                        Integer.parseInt(w[3])), known(class_2248.byName(w[4]), w[4]).method_9564());
                case "kill" -> player.method_64397(world, player.method_48923().killHost(), Float.MAX_VALUE);
                case "gamemode" -> player.method_7336(known(class_1934.byName(w[1]), w[1]));
                case "look" -> look(world, out);
                case "op" -> opLevel = Integer.parseInt(w[1]);
                case "rejoin" -> rejoin();
                default -> dispatcher.execute(line.trim().replaceFirst("^/", ""), new class_2168(server, player, opLevel));
            }
        } catch (CommandSyntaxException | RuntimeException e) {
            out.add("error: " + e.getMessage());
        }
        respawnIfDead();
        report(out);
        return out;
    }

    /**
     * The player disconnects (DISCONNECT, then saved as they stand: this object keeps the save), is
     * out of the player list and the world for one server tick, and joins again.
     */
    private void rejoin() {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        server.method_3760().method_14571().remove(player);
        player.method_5650(class_1297.class_5529.field_27001);
        server.tickHost();
        player.rejoinHost();
        player.method_51469().method_8649(player);
        server.method_3760().method_14571().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
    }

    /** Right click: on the entity in reach (UseEntityCallback), else with the held item. */
    private void use(class_3218 world, List<String> out) {
        class_1297 target = target(world);
        if (target != null) {
            class_1269 r = UseEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, target,
                    new class_3966(target));
            if (r != class_1269.field_5811) {
                out.add("use " + target + ": " + r);
                return;
            }
        }
        class_1799 stack = player.method_6047();
        out.add(player.method_7357().coolingDown(stack) ? "use: cooling down"
                : "use: " + stack.method_7909().method_7836(world, player, class_1268.field_5808));
    }

    private static <T> T known(T found, String name) {
        if (found == null) throw new IllegalArgumentException("unknown: " + name);
        return found;
    }

    /** The respawn screen's part: a dead player comes back at once. */
    private void respawnIfDead() {
        // Unlike a real server, which waits for the client's respawn request, this respawns a dead
        // player at once, after every tick and every line.
        if (!player.method_5805()) player.respawnHost();
    }

    /** The nearest other living entity within reach, or null. */
    private class_1297 target(class_3218 world) {
        return world.entityList.stream()
                .filter(e -> e != player && e instanceof class_1309 l && l.method_5805() && e.method_5858(player) <= REACH * REACH)
                .min(Comparator.comparingDouble(e -> e.method_5858(player))).orElse(null);
    }

    /** Lists the entities within 32 blocks: type, position, health, tags. */
    private void look(class_3218 world, List<String> out) {
        for (class_1297 e : world.entityList) {
            if (e == player || e.method_31481() || e.method_5858(player) > 32 * 32) continue;
            out.add(String.format(Locale.ROOT, "%s at %.1f %.1f %.1f%s %s", e.method_5864(), e.method_23317(), e.method_23318(),
                    e.method_23321(), e instanceof class_1309 l ? " health " + l.method_6032() : "", e.method_5752()));
        }
    }

    /** What the player received since the last line, then position, mode and sidebar changes. */
    private void report(List<String> out) {
        out.addAll(player.received);
        player.received.clear();
        String pos = String.format(Locale.ROOT, "%.1f %.1f %.1f", player.method_23317(), player.method_23318(),
                player.method_23321());
        // Position and mode are reported only when changed, and not when the output already has
        // the matching tp or mode line.
        if (!pos.equals(lastPos) && !out.contains("tp: " + pos)) out.add("pos: " + pos);
        lastPos = pos;
        class_1934 mode = player.field_13974.method_14257();
        if (mode != lastMode && !out.contains("mode: " + mode)) out.add("mode: " + mode);
        lastMode = mode;
        List<String> sidebar = server.method_3845().sidebar();
        if (!sidebar.equals(lastSidebar)) {
            out.add("sidebar:");
            out.addAll(sidebar);
        }
        lastSidebar = sidebar;
    }

    /** Fires SERVER_STOPPED. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
    }

    public static void main(String[] args) throws Exception {
        ServerHost host = start();
        List<String> joined = new ArrayList<>();
        host.report(joined);
        joined.forEach(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            host.run(line).forEach(l -> System.out.println("  " + l));
        }
        host.stop();
    }
}
