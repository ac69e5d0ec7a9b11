/*
 * Starts a host server and runs 200 ticks, then checks fixed blocks on both sides of the map, the
 * footing of every untagged animal, and the range and repeatability of NoiseField's values. Each
 * test builds its own server through generated(), while the mod itself is loaded once per JVM.
 */
package com.ralnorex.olympe.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ServerHost;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** The generated map: the builders' helpers (Build, NoiseField) as the generation uses them. */
class WorldGenerationTest {

    private static class_3218 generated() {
        ServerHost host = ServerHost.start();
        host.run("tick 200");
        return host.server.method_30002();
    }

    /** TowerBuilder fills each 2x2 plinth at the stair foot from x to x + side: reversed corners on the west. */
    @Test
    void plinthsAreFilledWhicheverWayTheirCornersCome() {
        class_3218 world = generated();
        // Both signs of x are covered: the plinth at x 10..11 and its mirror at -10..-11, each
        // checked over y 93..94 and z 38..39, eight blocks per plinth.
        for (int x : new int[] {10, 11, -10, -11}) {
            for (int y = 93; y <= 94; y++) {
                for (int z = 38; z <= 39; z++) {
                    assertSame(class_2246.field_27114, world.method_8320(new class_2338(x, y, z)).method_26204(),
                            x + " " + y + " " + z);
                }
            }
        }
    }

    /** The colossi stand clear of the two statues beside the avenue, whose soul lanterns stay. */
    @Test
    void statuesBesideTheAvenueKeepTheirLanterns() {
        class_3218 world = generated();
        for (int x : new int[] {10, 12, -10, -12}) {
            assertSame(class_2246.field_16541, world.method_8320(new class_2338(x, 94, 44)).method_26204(), "x " + x);
        }
    }

    /** Fauna recomputes the height from the noise: each animal stands on the painted surface, not in or above it. */
    @Test
    void noiseIsPureAndBoundedSoAnimalsStandOnThePaintedTerrain() {
        class_3218 world = generated();
        int animals = 0;
        for (class_1297 e : world.entityList) {
            // Only living entities that are not players and carry no tags count as animals.
            if (!(e instanceof class_1309) || e instanceof class_3222 || !e.method_5752().isEmpty()) continue;
            animals++;
            // Math.floor maps a negative coordinate to the block that holds it: x -0.3 floors to
            // -1, where a plain int cast would give 0.
            class_2338 feet = new class_2338((int) Math.floor(e.method_23317()), (int) Math.floor(e.method_23318()),
                    (int) Math.floor(e.method_23321()));
            class_2248 below = world.method_8320(feet.method_10074()).method_26204();
            class_2248 at = world.method_8320(feet).method_26204();
            // The block below must not be either of the two blocks that the feet block may be,
            // while the feet block may also be any log.
            assertFalse(below == class_2246.field_10124 || below == class_2246.field_10477, e + " on " + below.name());
            assertTrue(at == class_2246.field_10124 || at == class_2246.field_10477 || at.name().endsWith("_log"),
                    e + " in " + at.name());
        }
        // The count guards against a world with no animals, which would pass the footing checks
        // with nothing checked.
        assertTrue(animals > 30, "animals " + animals);

        // Two fields with the same seed must agree, and one field must give its first value again
        // after more than a hundred other calls.
        NoiseField a = new NoiseField(42), b = new NoiseField(42);
        double first = a.fbm(-87.5, 13.25, 4, 1 / 70.0);
        for (int i = -60; i <= 60; i++) {
            // i from -60 to 60 samples x from -222 to 222 and z from 138 down to -138.
            double x = i * 3.7, z = i * -2.3;
            for (double v : new double[] {a.value(x, z), a.fbm(x, z, 4, 1 / 22.0), a.ridged(x, z, 4, 1 / 55.0)}) {
                assertTrue(v >= 0 && v <= 1, "noise " + v);
            }
            assertTrue(a.hash01(i, 7 * i) < 1 && a.hash01(i, 7 * i) >= 0);
            int k = a.hashInt(i, -i, 14);
            assertTrue(k >= 0 && k < 14, "hashInt " + k);
        }
        assertEquals(first, a.fbm(-87.5, 13.25, 4, 1 / 70.0));
        assertEquals(first, b.fbm(-87.5, 13.25, 4, 1 / 70.0));
    }
}
