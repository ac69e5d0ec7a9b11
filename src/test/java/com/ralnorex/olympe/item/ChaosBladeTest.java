/*
 * Exercises the Chaos Blade by feeding console lines to a ServerHost and reading its printed
 * output. Spawn eggs place gods, attack and use act with the held item, and fury is read and
 * written directly as the player's score on ChaosBladeItem.FURY_OBJECTIVE. The tests cover fury
 * gained per hit and its cap at 100, the rage that needs full fury and spends it, the grab that
 * blocks stop and that pulls the nearest god on the ray, the tooltip, and a speed penalty while
 * the off hand is filled. lobby and entity are package-level because RelicsAndItemsTest reuses
 * them.
 */
package com.ralnorex.olympe.item;

import static com.ralnorex.olympe.TestHost.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnorex.olympe.TestHost;
import host.ServerHost;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_2561;
import net.minecraft.class_269;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

/** The Chaos Blade, played from the console in the lobby. */
class ChaosBladeTest {

    /** A generated map, the film skipped, the player standing in the lobby facing the god eggs' side (-z). */
    static ServerHost lobby() {
        ServerHost host = TestHost.inLobby();
        host.run("tick 20");
        return host;
    }

    @SuppressWarnings("unchecked")
    static <T extends class_1297> T entity(ServerHost host, String type) {
        // Returns the first entity whose type id string equals type, e.g. olympe:hermes.
        // orElseThrow raises NoSuchElementException when none exists, so a failed spawn fails the
        // test at this call. The cast is unchecked, so the caller's target type must match the
        // entity.
        return (T) host.server.method_30002().entityList.stream()
                .filter(e -> e.method_5864().toString().equals(type)).findFirst().orElseThrow();
    }

    private static int fury(ServerHost host) {
        class_269 sb = host.server.method_30002().method_14170();
        // setFury writes the same objective, so a test can preset fury and then check how hits
        // change it.
        return sb.method_55430(host.player, sb.method_1170(ChaosBladeItem.FURY_OBJECTIVE)).method_55397();
    }

    private static void setFury(ServerHost host, int value) {
        class_269 sb = host.server.method_30002().method_14170();
        sb.method_1180(host.player, sb.method_1170(ChaosBladeItem.FURY_OBJECTIVE)).method_55410(value);
    }

    @Test
    void strikeBurnsAndBanksFuryRageNeedsFullFuryAndTooltip() {
        ServerHost host = lobby();
        run(host, "hold olympe:hermes_spawn_egg", "use", "hold olympe:chaos_blade");
        class_1309 hermes = entity(host, "olympe:hermes");
        String out = run(host, "attack");
        // One hit banks 10 fury, so the first attack prints 10/100; method_5809 on Hermes must
        // also hold after it.
        assertTrue(out.contains("Fureur : 10/100") && hermes.method_5809(), out);
        out = run(host, "sneak", "use");
        // Sneak plus use asks for rage, and with only 10 fury it is refused with the
        // insufficient-fury message.
        assertTrue(out.contains("Fureur insuffisante : 10/100"), out);
        // The first hit gave 10 and eight more reach 90, so the next attack brings fury to 100 and
        // prints the full-fury line.
        for (int i = 0; i < 8; i++) run(host, "attack");
        assertTrue(run(host, "attack").contains("LA FUREUR EST À SON COMBLE"));
        float before = hermes.method_6032();
        out = run(host, "use");
        assertTrue(out.contains("RAGE SPARTIATE !"), out);
        // Rage at 100 spends all fury back to 0, lowers Hermes' method_6032 value and gives the
        // player effect class_1294.field_5910.
        assertEquals(0, fury(host));
        assertTrue(hermes.method_6032() < before && host.player.method_6059(class_1294.field_5910));

        List<String> tips = new ArrayList<>();
        // Every argument but the line consumer is null, so the tooltip must not depend on a world
        // or context; five lines are expected, the last containing ralenti.
        OlympeItems.CHAOS_BLADE.method_67187(null, null, null, t -> tips.add(class_2561.render(t)), null);
        assertEquals(5, tips.size());
        assertTrue(tips.get(4).contains("ralenti"), tips.toString());
    }

    @Test
    void furyClampsAtFullAndSaysSoOnce() {
        ServerHost host = lobby();
        run(host, "hold olympe:hermes_spawn_egg", "use", "hold olympe:chaos_blade", "attack");
        // The first hit's 10 is overwritten with 95; the next hit of 10 would give 105 but is
        // clamped to 100 and prints the full-fury line.
        setFury(host, 95);
        assertTrue(run(host, "attack").contains("LA FUREUR EST À SON COMBLE"));
        assertEquals(100, fury(host));
        // A further hit at the cap prints no fury text at all, in any case, and leaves the score
        // at 100, so the full-fury message appears once.
        assertFalse(run(host, "attack").toLowerCase().contains("fureur"));
        assertEquals(100, fury(host));
    }

    @Test
    void grabStopsAtWallsAndPullsTheNearestOnTheRay() {
        ServerHost host = lobby();
        // Ares 4 blocks ahead, Hermes 9 blocks ahead on the same line; in creative no intro freezes them.
        run(host, "gamemode creative", "tp 0.5 251 -62.5", "hold olympe:ares_spawn_egg", "use", "tp 0.5 251 -67.5",
                "hold olympe:hermes_spawn_egg", "use", "tp 0.5 251 -60.5", "hold olympe:chaos_blade");
        class_1309 hermes = entity(host, "olympe:hermes");
        class_1309 ares = entity(host, "olympe:ares");
        float aresHealth = ares.method_6032();
        // The stone at 0 252 -62 lies between the player at z -60.5 and Ares at z -62.5, so the
        // grab finds nothing: no fury line and Ares' method_6032 unchanged.
        String out = run(host, "setblock 0 252 -62 minecraft:stone", "use");
        assertFalse(out.contains("Fureur"), out);
        assertEquals(aresHealth, ares.method_6032());
        // With the block cleared, the grab takes Ares, the nearer god on the ray. It banks 10
        // fury, lowers his method_6032 and leaves method_18798().field_1350 above 1.0, while
        // Hermes keeps method_6032 equal to method_6063.
        out = run(host, "tick 5", "setblock 0 252 -62 minecraft:air", "use");
        assertTrue(out.contains("Fureur : 10/100"), out);
        assertTrue(ares.method_6032() < aresHealth && ares.method_18798().field_1350 > 1.0, out);
        assertEquals(hermes.method_6063(), hermes.method_6032());
        // An immediate second use is refused as cooling down.
        assertTrue(run(host, "use").contains("use: cooling down"));
    }

    @Test
    void fullOffHandSlowsTheBladeBearerOnlyWhileHeld() {
        ServerHost host = lobby();
        // Base values are read before any item is held so each later reading compares to them.
        class_1324 speed = host.player.method_5996(class_5134.field_23719);
        double normal = speed.method_6194();
        double damage = host.player.method_5996(class_5134.field_23721).method_6194();
        run(host, "hold olympe:chaos_blade", "tick 1");
        // The blade alone leaves speed unchanged. A shield in the off hand halves method_6194 of
        // field_23719, within 1e-9, and leaves field_23721 as it was. The halving lasts over
        // further ticks and lifts once the off hand is emptied, or when the blade itself is the
        // off-hand item.
        assertEquals(normal, speed.method_6194());
        run(host, "hold minecraft:shield offhand", "tick 1");
        assertEquals(normal / 2, speed.method_6194(), 1e-9);
        assertEquals(damage, host.player.method_5996(class_5134.field_23721).method_6194());
        run(host, "tick 3");
        assertEquals(normal / 2, speed.method_6194(), 1e-9);
        run(host, "hold minecraft:air offhand", "tick 1");
        assertEquals(normal, speed.method_6194());
        run(host, "hold minecraft:shield", "hold olympe:chaos_blade offhand", "tick 1");
        assertEquals(normal, speed.method_6194());
    }
}
