/*
 * Loads the mod without a real client, runs every client entrypoint, then checks the renderer
 * factories and model layers they register. Each factory is built once to confirm that its texture
 * exists as a resource. Aphrodite is then spawned in a server world and animated to check her arm
 * pose, phase two and the return to idle. Four gods check that a move's age survives a reset of
 * the entity's own age, and four more check that every move id poses an arm.
 */
package com.ralnorex.olympe.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnorex.olympe.client.render.AphroditeModel;
import com.ralnorex.olympe.client.render.GodEntityRenderer;
import com.ralnorex.olympe.client.render.GodRenderState;
import com.ralnorex.olympe.client.render.LunarArrowRenderer;
import com.ralnorex.olympe.entity.DivineAnimated;
import com.ralnorex.olympe.entity.OlympeEntities;
import com.ralnorex.olympe.entity.OlympianBoss;
import host.ClientHost;
import host.ServerHost;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_1308;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5617;
import net.minecraft.class_5619;
import net.minecraft.class_572;
import net.minecraft.class_897;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

/** The client entrypoint registers the lunar arrow and 13 god renderers that pose from the live god's synced moves. */
class ClientStartTest {

    @Test
    void clientEntrypointRegistersRenderersThatPoseTheGodsModel() {
        ServerHost.loadMod();
        // The server is constructed but never started, so the test advances its world by hand
        // through tickHost.
        class_3218 world = new MinecraftServer(false).method_30002();
        for (Object client : ServerHost.entrypoints("client")) ((ClientModInitializer) client).onInitializeClient();
        assertTrue(class_5619.FACTORIES.containsKey(OlympeEntities.LUNAR_ARROW));
        assertEquals(13, EntityModelLayerRegistry.LAYERS.size());
        class_5617.class_5618 ctx = new class_5617.class_5618();
        for (class_1299<?> type : class_5619.FACTORIES.keySet()) {
            class_897<?, ?> r = class_5619.FACTORIES.get(type).method_32166(ctx);
            // Every renderer that is not a god renderer is cast to the lunar arrow renderer, so a
            // factory of any other kind fails here with a cast error; the texture path is looked
            // up under /assets/olympe on the test classpath.
            class_2960 tex = r instanceof GodEntityRenderer<?> god ? god.method_3885(null) : ((LunarArrowRenderer) r).textureHost();
            assertNotNull(getClass().getResource("/assets/olympe/" + tex.method_12832()), tex.toString());
        }

        // Aphrodite three ticks into her animation 1 raises her arms halfway (k = 3/6, pitch -2.4 k).
        @SuppressWarnings("unchecked")
        GodEntityRenderer<OlympianBoss> renderer = (GodEntityRenderer<OlympianBoss>)
                class_5619.FACTORIES.get(OlympeEntities.APHRODITE).method_32166(ctx);
        AphroditeModel model = (AphroditeModel) renderer.model;
        OlympianBoss aphrodite = OlympeEntities.APHRODITE.method_5883(world, class_3730.field_16462);
        aphrodite.method_5814(0.5, 100, 0.5);
        world.method_8649(aphrodite);
        aphrodite.startDivineAnim((byte) 1, 40);
        // Three world ticks bring animTime to 3; with 6 ticks for a full raise that gives k = 0.5,
        // so the pitch of field_3401 is -2.4 × 0.5 = -1.2.
        for (int i = 0; i < 3; i++) world.tickHost();
        GodRenderState state = renderer.poseHost(aphrodite, 0.0f);
        assertEquals(3.0f, state.animTime);
        assertFalse(state.phaseTwo);
        assertEquals(-1.2f, model.field_3401.field_3654, 1e-5);

        // At half health she enters phase two; back to idle the arms take the base pose again.
        aphrodite.method_6033(aphrodite.method_6063() * 0.4f);
        aphrodite.startDivineAnim((byte) 0, 0);
        world.tickHost();
        state = renderer.poseHost(aphrodite, 0.5f);
        assertTrue(state.phaseTwo);
        assertEquals(0, state.attackAnim);
        assertEquals(0.0f, model.field_3401.field_3654);

        // A client that starts tracking a god late counts its own age from 0; the age of the
        // god's move still reads from the start the server synced.
        for (class_1299<?> type : List.of(OlympeEntities.APHRODITE, OlympeEntities.ARTEMIS, OlympeEntities.ATHENA,
                OlympeEntities.HEPHAESTUS)) {
            class_1308 god = (class_1308) type.method_5883(world, class_3730.field_16462);
            god.method_5814(0.5, 100, 2000.5);
            world.method_8649(god);
            // Each god first ages 100 ticks; setting field_6012 to 0 after its move starts makes
            // its own age differ from the move's start, and divineAnimAge must still count exactly
            // 3 ticks.
            for (int i = 0; i < 100; i++) world.tickHost();
            ClientHost.startAnim(god, (byte) 1, 40);
            god.field_6012 = 0;
            for (int i = 0; i < 3; i++) world.tickHost();
            assertEquals(3, ((DivineAnimated) god).divineAnimAge(), type.toString());
            god.method_31472();
        }

        // The other gods that sync their moves pose each of them: three ticks in, an arm leaves idle.
        Map<class_1299<?>, Integer> moves = Map.of(OlympeEntities.APOLLO, 3, OlympeEntities.ARTEMIS, 3,
                OlympeEntities.ATHENA, 3, OlympeEntities.HEPHAESTUS, 4);
        for (var god : moves.entrySet()) {
            class_572<GodRenderState> m = ((GodEntityRenderer<?>) class_5619.FACTORIES.get(god.getKey()).method_32166(ctx)).model;
            // Move ids run from 1 up to the count in the map, 4 for Hephaestus and 3 for the
            // others, and each is posed from a fresh state 3 ticks into the move.
            for (int id = 1; id <= god.getValue(); id++) {
                GodRenderState moving = new GodRenderState();
                moving.attackAnim = id;
                moving.attackTime = 3.0f;
                m.method_17087(moving);
                // A move passes when either field_3401 or field_27433 has a non-zero field_3654
                // after posing.
                assertTrue(m.field_3401.field_3654 != 0.0f || m.field_27433.field_3654 != 0.0f, god.getKey() + " " + id);
            }
        }
    }
}
