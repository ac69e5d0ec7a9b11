/*
 * Plays four hidden events in order on one departed host and checks when each fires. Icarus titles
 * on reaching y 295 and stays silent after dropping and climbing back. Sisyphus needs ten deaths
 * at the tower foot, firing on the tenth and not the eleventh. A gold nugget dropped at the
 * underworld lava is taken by Charon, leaving no item entity and giving effect field_5918. Two
 * Chaos Blade strikes on Ares' sheep print its tint message once.
 */
package com.ralnorex.olympe.player;

import static com.ralnorex.olympe.TestHost.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ServerHost;
import net.minecraft.class_1294;
import net.minecraft.class_1472;
import net.minecraft.class_1542;
import org.junit.jupiter.api.Test;

/** Icarus, Sisyphus, Charon and Ares' sheep; each title or message once per player (egg bits). */
class EasterEggsTest {

    @Test
    void icarusSisyphusCharonAndAresSheep() {
        ServerHost host = Play.departed();
        String out = run(host, "tp 60.5 295 0.5", "tick 20");
        assertTrue(out.contains("title: ICARE"), out);
        out = run(host, "tp 60.5 280 0.5", "tick 20", "tp 60.5 295 0.5", "tick 20");
        assertFalse(out.contains("ICARE"), out);

        out = run(host, "tp 0.5 93 46.5", "kill", "kill", "kill", "kill", "kill", "kill", "kill", "kill", "kill", "tick 20");
        assertFalse(out.contains("SISYPHE"), out);
        out = run(host, "kill", "tick 20");
        assertTrue(out.contains("title: SISYPHE"), out);
        assertFalse(run(host, "kill", "tick 20").contains("SISYPHE"));

        // Gold thrown into the Styx lava (the underworld moat).
        out = run(host, "gamemode creative", "tp -23.5 -34 0.5", "hold gold_nugget", "drop", "tick 20");
        assertTrue(out.contains("chat: Charon accepte ton obole."), out);
        assertTrue(host.player.method_6059(class_1294.field_5918));
        assertTrue(host.server.method_30002().entityList.stream().noneMatch(e -> e instanceof class_1542 && !e.method_31481()));

        class_1472 sheep = host.server.method_30002().entityList.stream().filter(e -> e instanceof class_1472)
                .map(e -> (class_1472) e).findFirst().orElseThrow();
        run(host, "gamemode survival", "hold chaos_blade");
        host.player.method_5814(sheep.method_23317(), sheep.method_23318(), sheep.method_23321() + 1);
        out = run(host, "attack", "attack");
        // The first check shows the blade did land on the sheep, so a single tint message is not
        // due to a missed strike.
        assertTrue(out.contains("(field_7964): hit"), out);
        assertEquals(1, out.split("Le mouton d'Arès se teinte").length - 1, out);
    }
}
