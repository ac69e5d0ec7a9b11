/*
 * Starts a dedicated server through the host and checks the mod's registrations, three starting
 * game rules and the map generation that runs over the ticks. The status command is read before
 * any tick; after 200 ticks the printed output must show the player in spectator with a camera
 * line, and a second status call must report the finished map.
 */
package com.ralnorex.olympe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnorex.olympe.entity.OlympeEntities;
import host.ServerHost;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1928;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** The host loads the mod from fabric.mod.json and starts a dedicated server. */
class ServerStartTest {

    @Test
    void loaderRegistersTheModAndTheMapGeneratesOverTicks() {
        ServerHost host = ServerHost.start();
        // Every lookup goes by Olympe.id; the last key is the one OlympeItemGroups registers its
        // creative tab under.
        assertNotNull(class_7923.field_41177.get(Olympe.id("zeus")));
        assertNotNull(FabricDefaultAttributeRegistry.defaultsFor(OlympeEntities.ARTEMIS));
        assertNotNull(class_7923.field_41178.get(Olympe.id("chaos_blade")));
        assertNotNull(class_7923.field_44687.get(Olympe.id("olympe")));
        // The rules are read from the world returned by method_30002: one boolean rule must be on,
        // one integer rule at 0 and another boolean rule off.
        class_1928 rules = host.server.method_30002().method_64395();
        assertEquals(Boolean.TRUE, rules.get(class_1928.field_19389));
        assertEquals(0, rules.get(class_1928.field_19403));
        assertEquals(Boolean.FALSE, rules.get(class_1928.field_19388));

        // Dedicated server: the generation runs over the ticks, the joined player waits in spectator.
        assertTrue(TestHost.text(host.run("olympe status")).contains("Génération en cours"));
        // TestHost.generated relies on the same 200 ticks to finish the map.
        String ticks = TestHost.text(host.run("tick 200"));
        assertTrue(ticks.contains("mode: spectator"), ticks);
        assertTrue(ticks.contains("camera: "), ticks);
        // This check searches the raw list of printed lines, not the joined text, so one line must
        // equal the whole chat message exactly.
        assertTrue(host.run("olympe status").contains("chat: La carte de l'Olympe est prête."));
    }
}
