/*
 * Checks the mod's other items on a lobby host from ChaosBladeTest.lobby. drops lists the item ids
 * of live class_1542 entities so a test can see what a kill left behind. The Demiurge Blade must
 * kill a spawned Hades in one attack, dropping only his bident, and do nothing when applied to the
 * player. The Artemis bow must consume the off-hand arrow and fire a lunar arrow that bends toward
 * Ares. The vow plate must seal relics and gods' drops outside creative, and the creative tab must
 * list exactly the mod's registered items.
 */
package com.ralnorex.olympe.item;

import static com.ralnorex.olympe.TestHost.run;
import static com.ralnorex.olympe.item.ChaosBladeTest.entity;
import static com.ralnorex.olympe.item.ChaosBladeTest.lobby;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnorex.olympe.Olympe;
import host.ServerHost;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** The Demiurge Blade, the relics and the Artemis bow, the armour, spawn eggs and the creative tab. */
class RelicsAndItemsTest {

    /**
     * Removed entities are filtered out so a picked-up or despawned item does not count. The list
     * keeps entity order and duplicates, so two bidents would appear twice.
     */
    private static List<String> drops(ServerHost host) {
        return host.server.method_30002().entityList.stream().filter(e -> e instanceof class_1542 && !e.method_31481())
                .map(e -> ((class_1542) e).method_6983().method_7909().name()).toList();
    }

    @Test
    void demiurgeBladeKillsAnyNonPlayerInOneHitButNeverAPlayer() {
        ServerHost host = lobby();
        run(host, "hold olympe:hades_spawn_egg", "use", "hold olympe:demiurge_blade");
        class_1309 hades = entity(host, "olympe:hades");
        // The spawned Hades holds the bident in method_6047, which is the item the kill must drop.
        assertEquals("olympe:hades_bident", hades.method_6047().method_7909().name());
        String out = run(host, "attack");
        assertFalse(hades.method_5805(), out);
        assertEquals(List.of("olympe:hades_bident"), drops(host));

        float health = host.player.method_6032();
        // method_7873 is called directly with the player as both arguments, and the player's
        // method_6032 must stay the same, matching the tooltip's exception for players.
        OlympeItems.DEMIURGE_BLADE.method_7873(new class_1799(OlympeItems.DEMIURGE_BLADE), host.player, host.player);
        assertEquals(health, host.player.method_6032());
        List<String> tips = new ArrayList<>();
        OlympeItems.DEMIURGE_BLADE.method_67187(null, null, null, t -> tips.add(class_2561.render(t)), null);
        assertEquals(List.of("Frappe du Démiurge", "Un seul coup anéantit toute créature, hors les joueurs"), tips);
    }

    @Test
    void artemisBowShootsASeekingLunarArrowForOneArrow() {
        ServerHost host = lobby();
        // Ares 11.5 blocks ahead and 3 blocks to the side of the shot.
        run(host, "hold olympe:ares_spawn_egg", "use", "tp 3.5 251 -58", "hold minecraft:arrow offhand",
                "hold olympe:artemis_bow");
        // The shot prints use: CONSUME and empties the off hand, so one arrow pays for one lunar
        // arrow.
        String out = run(host, "use");
        assertTrue(out.contains("use: CONSUME"), out);
        assertTrue(host.player.method_6079().method_7960());
        class_1297 arrow = entity(host, "olympe:lunar_arrow");
        run(host, "tick 3");
        // Shot from x 3.5 with Ares three blocks to the side, the arrow's x dropping below 3.4
        // within 3 ticks shows it curving toward him rather than flying straight.
        assertTrue(arrow.method_23317() < 3.4, "x " + arrow.method_23317());
        assertTrue(run(host, "use").contains("cooling down"));
    }

    @Test
    void theAsceticVowSealsRelicsAndTheirDropsExceptInCreative() {
        ServerHost host = lobby();
        // Without the vow the thunderbolt use prints PASS, not FAIL.
        assertTrue(run(host, "hold olympe:zeus_thunderbolt", "use").contains("use: PASS"));
        // The vow's plate in the lobby.
        run(host, "tp 7.5 251 -67.5", "tick 1");
        String sealed = "actionbar: Ton vœu d'ascèse scelle cette relique.";
        String out = run(host, "use");
        // On the vow's plate both the thunderbolt and the bow fail with the sealed-relic action
        // bar line.
        assertTrue(out.contains("use: FAIL") && out.contains(sealed), out);
        out = run(host, "hold minecraft:arrow offhand", "hold olympe:artemis_bow", "use");
        assertTrue(out.contains("use: FAIL") && out.contains(sealed), out);
        // Creative lifts the seal, and the bow is consumed again.
        assertTrue(run(host, "gamemode creative", "use").contains("use: CONSUME"));
        run(host, "gamemode adventure", "tp 0.5 251 -67.5", "hold olympe:athena_spawn_egg", "use",
                "hold olympe:zeus_spawn_egg", "use", "hold olympe:demiurge_blade", "attack", "attack");
        // Back in adventure mode two Demiurge hits must leave neither Athena nor Zeus alive, and
        // with no item entity left their relic drops are sealed as well.
        assertTrue(host.server.method_30002().entityList.stream().noneMatch(e -> e instanceof class_1309 l
                && l.method_5805() && l.method_5864().toString().matches("olympe:(athena|zeus)")));
        assertEquals(List.of(), drops(host));
    }

    @Test
    void armourSpawnEggsAndCreativeTab() {
        ServerHost host = lobby();
        // Armour values in helmet, chestplate, leggings and boots order; the stack limit of 1 is
        // checked on the helmet only.
        assertEquals(List.of(3, 8, 6, 3), List.of(OlympeItems.ASHEN_SPARTAN_HELMET.armor(),
                OlympeItems.ASHEN_SPARTAN_CHESTPLATE.armor(), OlympeItems.ASHEN_SPARTAN_LEGGINGS.armor(),
                OlympeItems.ASHEN_SPARTAN_BOOTS.armor()));
        assertEquals(1, OlympeItems.ASHEN_SPARTAN_HELMET.maxCount());
        // All thirteen gods: each egg is used, and entity throws if that god did not appear.
        for (String god : List.of("hestia", "demeter", "aphrodite", "hermes", "ares", "artemis", "apollo", "athena",
                "hephaestus", "hera", "poseidon", "zeus", "hades")) {
            run(host, "hold olympe:" + god + "_spawn_egg", "use");
            entity(host, "olympe:" + god);
        }
        // Artemis must spawn holding the Artemis bow; the pattern yields null for anything that is
        // not class_1309, so the assert fails instead of throwing.
        assertEquals(OlympeItems.ARTEMIS_BOW, entity(host, "olympe:artemis") instanceof class_1309 a
                ? a.method_6047().method_7909() : null);
        class_1761 tab = class_7923.field_44687.get(Olympe.id("olympe"));
        assertEquals("Olympe", class_2561.render(tab.title()));
        Set<String> listed = tab.entries().stream()
                .map(s -> s.method_7909().name()).collect(Collectors.toSet());
        Set<String> mod = class_7923.field_41178.values().stream().map(class_1792::name)
                .filter(n -> n.startsWith("olympe:")).collect(Collectors.toSet());
        // The tab registered under olympe must hold the same set as the registry items whose id
        // starts with olympe:, 32 in all. Comparing sets ignores tab order and any repeated entry.
        assertEquals(mod, listed);
        assertEquals(32, listed.size());
    }
}
