/*
 * Tests the held-item renderer mixin by calling its private handlers through reflection, with the
 * argument lists the mixin runtime would pass. A stub player reports its swing progress from the
 * mutable swing field, so each step can drive the animation one frame at a time. One test checks
 * that the chaos blade in the main hand, with an empty off hand, is also drawn in the off hand,
 * and that swings alternate between the hands. The other checks that the scythe arc cancels the
 * swing transform only for that blade and only mid-swing.
 */
package com.ralnorex.olympe.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnorex.olympe.Olympe;
import com.ralnorex.olympe.client.mixin.ItemInHandRendererMixin;
import host.ServerHost;
import java.lang.reflect.Method;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The held-item mixin's handlers, called as the mixin runtime calls them at the head of class_759's methods. */
class TwinBladesTest {
    private static final class_1268 MAIN = class_1268.field_5808, OFF = class_1268.field_5810;

    static {
        // Loads the mod once for the class, before any instance field looks the chaos blade up by
        // its id.
        ServerHost.loadMod();
    }

    private final ItemInHandRendererMixin renderer = new ItemInHandRendererMixin() { };
    private float swing;
    /**
     * The override ignores the tick delta and returns whatever the test last stored in swing.
     */
    private final class_746 player = new class_746(new MinecraftServer(false).method_30002()) {
        @Override
        public float method_6055(float tickDelta) { return swing; }
    };
    private final class_1799 blade = new class_1799(class_7923.field_41178.get(Olympe.id("chaos_blade")));

    /**
     * Picks the overload from the first argument: an item stack selects the handler whose first
     * parameter is a stack, anything else the float one. The remaining arguments stay fixed (0.5
     * tick delta, empty stack, fresh matrix stack, null, 0), so only the first value and the hand
     * vary between calls.
     */
    private Object call(String handler, Object first, class_1268 hand) throws Exception {
        Class<?> f = float.class;
        Class<?> type = first instanceof class_1799 ? class_1799.class : f;
        Method m = ItemInHandRendererMixin.class.getDeclaredMethod(handler, type, net.minecraft.class_742.class, f, f,
                class_1268.class, f, class_1799.class, f, class_4587.class, net.minecraft.class_11659.class, int.class);
        m.setAccessible(true);
        return m.invoke(renderer, first, player, 0.5f, 0f, hand, 0f, class_1799.field_8037, 0f, new class_4587(), null, 0);
    }

    @Test
    void twinStanceDrawsTheBladeInBothHandsAndSwingsAlternate() throws Exception {
        player.method_6122(MAIN, blade);
        // With the blade in the main hand and the off hand empty, the off-hand call substitutes
        // the blade. The main-hand call keeps the empty stack it was given.
        assertSame(blade, call("olympe$twinOffhandBlade", class_1799.field_8037, OFF));
        assertTrue(((class_1799) call("olympe$twinOffhandBlade", class_1799.field_8037, MAIN)).method_7960());

        // Each frame draws the main hand, then the off hand: a swing, its end, a second swing.
        StringBuilder frames = new StringBuilder();
        // Trace of the expected string: 0.3 and 0.8 go to the main hand, 0 ends that swing in both
        // hands, the next 0.3 and 0.8 go to the off hand, and after another 0 the main hand takes
        // the swing again.
        for (float s : new float[] {0.3f, 0.8f, 0f, 0.3f, 0.8f, 0f, 0.3f}) {
            swing = s;
            frames.append(call("olympe$routeSwing", 0f, MAIN)).append('/').append(call("olympe$routeSwing", 0f, OFF)).append(' ');
        }
        assertEquals("0.3/0.0 0.8/0.0 0.0/0.0 0.0/0.3 0.0/0.8 0.0/0.0 0.3/0.0 ", frames.toString());

        // A full off hand leaves the vanilla rendering alone.
        class_1799 shield = new class_1799(class_1802.field_8255);
        player.method_6122(OFF, shield);
        swing = 0.6f;
        // Once the off hand holds something, the passed 0.25 comes back unchanged even though the
        // player reports 0.6, and the shield stack is returned as given.
        assertEquals(0.25f, call("olympe$routeSwing", 0.25f, MAIN));
        assertSame(shield, call("olympe$twinOffhandBlade", shield, OFF));
    }

    @Test
    void scytheArcReplacesTheSwingTransformOnlyWithTheChaosBlade() throws Exception {
        Method scythe = ItemInHandRendererMixin.class.getDeclaredMethod("olympe$chaosScythe",
                float.class, class_4587.class, int.class, class_1306.class, CallbackInfo.class);
        scythe.setAccessible(true);
        // Installs the stub as the client's player; the loop below then varies only its main-hand
        // item.
        class_310.method_1551().field_1724 = player;
        for (class_1792 held : new class_1792[] {class_7923.field_41178.get(Olympe.id("chaos_blade")), class_1802.field_8845}) {
            player.method_6122(MAIN, new class_1799(held));
            for (float s : new float[] {0.5f, 0f}) {
                // A fresh cancellable callback for each pass, so a cancel from one case cannot
                // leak into the next.
                CallbackInfo ci = new CallbackInfo("method_65816", true);
                class_4587 pose = new class_4587();
                scythe.invoke(renderer, s, pose, 1, class_1306.field_6183, ci);
                // Of the four cases, only the blade at swing 0.5 expects a cancel and a changed
                // pose; every other case must leave the matrix at identity.
                boolean arc = s > 0 && held != class_1802.field_8845;
                assertEquals(arc, ci.isCancelled());
                assertEquals(arc, !pose.pose.equals(new Matrix4f()));
            }
        }
    }
}
