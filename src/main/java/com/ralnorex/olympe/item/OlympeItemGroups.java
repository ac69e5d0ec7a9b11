package com.ralnorex.olympe.item;

import com.ralnorex.olympe.Olympe;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

/**
 * The mod's creative tab: every Olympe item, emblems first, then the blades, the armour and the
 * thirteen spawn eggs.
 */
public final class OlympeItemGroups {
    private OlympeItemGroups() {}

    /** Set by initialize(); null before. */
    public static class_1761 OLYMPE;

    /**
     * Must be called after OlympeItems.initialize(): the spawn egg fields are read when the tab
     * lists its entries, and are null before.
     */
    public static void initialize() {
        if (OLYMPE != null) {
            return; // déjà enregistré
        }
        OLYMPE = class_2378.method_10230(class_7923.field_44687, Olympe.id("olympe"), FabricItemGroup.builder()
                .method_47320(() -> new class_1799(OlympeItems.ZEUS_THUNDERBOLT))
                .method_47321(class_2561.method_43471("itemGroup.olympe.olympe"))
                .method_47317((context, entries) -> {
                    for (class_1792 item : new class_1792[] {
                            // --- Les emblèmes et l'arc d'Artémis ---
                            OlympeItems.ZEUS_THUNDERBOLT, OlympeItems.HERA_SCEPTER, OlympeItems.POSEIDON_TRIDENT,
                            OlympeItems.DEMETER_SICKLE, OlympeItems.HESTIA_FLAME, OlympeItems.APOLLO_LYRE,
                            OlympeItems.ARTEMIS_BOW, OlympeItems.ARES_SPEAR, OlympeItems.APHRODITE_MIRROR,
                            OlympeItems.ATHENA_AEGIS, OlympeItems.HEPHAESTUS_HAMMER, OlympeItems.HERMES_CADUCEUS,
                            OlympeItems.HADES_BIDENT,
                            // --- Les lames ---
                            OlympeItems.CHAOS_BLADE, OlympeItems.DEMIURGE_BLADE,
                            // --- Armure spartiate cendrée ---
                            OlympeItems.ASHEN_SPARTAN_HELMET, OlympeItems.ASHEN_SPARTAN_CHESTPLATE,
                            OlympeItems.ASHEN_SPARTAN_LEGGINGS, OlympeItems.ASHEN_SPARTAN_BOOTS,
                            // --- Œufs d'invocation, dans l'ordre d'enregistrement ---
                            OlympeItems.HESTIA_SPAWN_EGG, OlympeItems.DEMETER_SPAWN_EGG, OlympeItems.APHRODITE_SPAWN_EGG,
                            OlympeItems.HERMES_SPAWN_EGG, OlympeItems.ARES_SPAWN_EGG, OlympeItems.ARTEMIS_SPAWN_EGG,
                            OlympeItems.APOLLO_SPAWN_EGG, OlympeItems.ATHENA_SPAWN_EGG, OlympeItems.HEPHAESTUS_SPAWN_EGG,
                            OlympeItems.HERA_SPAWN_EGG, OlympeItems.POSEIDON_SPAWN_EGG, OlympeItems.ZEUS_SPAWN_EGG,
                            OlympeItems.HADES_SPAWN_EGG}) {
                        entries.method_45421(item);
                    }
                })
                .method_47324());
    }
}
