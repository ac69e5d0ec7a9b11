package host;

import com.ralnorex.olympe.entity.Artemis;
import com.ralnorex.olympe.entity.Athena;
import com.ralnorex.olympe.entity.Hephaestus;
import com.ralnorex.olympe.entity.OlympianBoss;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_10042;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5617;
import net.minecraft.class_5619;
import net.minecraft.class_876;
import net.minecraft.class_572;
import net.minecraft.class_897;
import net.minecraft.class_927;
import net.minecraft.server.MinecraftServer;

/**
 * Host example (client side), a stand-in for the Fabric loader and the game client: calls the mod's
 * main and client entrypoints, builds every registered entity renderer (baking its model layer) and
 * poses each god's model from a live god three ticks into animation 1. Not Minecraft's or Fabric's code.
 */
public final class ClientHost {
    private ClientHost() { }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void main(String[] args) {
        ServerHost.loadMod();
        for (Object client : ServerHost.entrypoints("client")) ((ClientModInitializer) client).onInitializeClient();
        System.out.println(class_5619.FACTORIES.size() + " renderers, " + EntityModelLayerRegistry.LAYERS.size() + " model layers");

        class_3218 world = new MinecraftServer(false).method_30002();
        class_5617.class_5618 ctx = new class_5617.class_5618();
        Map<class_1299<?>, class_1308> gods = new HashMap<>();
        for (class_1299<?> type : class_5619.FACTORIES.keySet()) {
            if (type.method_5883(world, class_3730.field_16462) instanceof class_1308 god) {
                // far apart, so that the gods do not fight each other
                god.method_5814(gods.size() * 1000 + 0.5, 100, 0.5);
                world.method_8649(god);
                startAnim(god, (byte) 1, 40);
                gods.put(type, god);
            }
        }
        for (int i = 0; i < 3; i++) world.tickHost();

        for (Map.Entry<class_1299<?>, class_5617<?>> e : class_5619.FACTORIES.entrySet()) {
            class_897<?, ?> renderer = e.getValue().method_32166(ctx);
            String line = String.format("%-18s %-19s shadow %.1f", e.getKey(), renderer.getClass().getSimpleName(), renderer.field_4673);
            if (renderer instanceof class_927 mob) {
                class_1308 god = gods.get(e.getKey());
                class_10042 state = mob.poseHost(god, 0.0f);
                class_572<?> model = (class_572<?>) mob.model;
                line += String.format("  %-12s %-16s right arm pitch %5.2f  %s", god.getClass().getSimpleName(),
                        model.getClass().getSimpleName(), model.field_3401.field_3654, texture(mob.method_3885(state)));
            } else if (renderer instanceof class_876<?, ?> arrow) {
                line += "  " + texture(arrow.textureHost());
            }
            System.out.println(line);
        }
    }

    private static String texture(class_2960 tex) {
        boolean png = ClientHost.class.getResource("/assets/" + tex.method_12836() + "/" + tex.method_12832()) != null;
        return tex + (png ? "" : " (no png)");
    }

    /** Starts move {@code id} of any of the four god classes, for {@code ticks} ticks. */
    public static void startAnim(class_1308 god, byte id, int ticks) {
        if (god instanceof OlympianBoss b) b.startDivineAnim(id, ticks);
        else if (god instanceof Artemis b) b.startDivineAnim(id, ticks);
        else if (god instanceof Athena b) b.startDivineAnim(id, ticks);
        else if (god instanceof Hephaestus b) b.startDivineAnim(id, ticks);
    }
}
