/*
 * Registers the mod's god emblems, the bow, two blades, the Ashen Spartan armor and the god spawn
 * eggs with the item registry as static fields, so most registration runs once, when the class is
 * first loaded. Each item gets its registry key from key(), and that same key is passed both to
 * the registry call and to the settings chain through method_63686. Emblems go through register()
 * with a DivinePower, armor through registerArmor() and one shared material, and the bow and
 * blades are built inline with their own item classes. Spawn eggs stay null until initialize()
 * creates them from the entity types in OlympeEntities.
 */
package com.ralnorex.olympe.item;

import com.ralnorex.olympe.Olympe;
import com.ralnorex.olympe.entity.OlympeEntities;

import java.util.Map;

import net.minecraft.class_10191;
import net.minecraft.class_10394;
import net.minecraft.class_1299;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_3417;
import net.minecraft.class_3489;
import net.minecraft.class_3902;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8051;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

public final class OlympeItems {
    /**
     * No instances: all state here is static.
     */
    private OlympeItems() {}

    // --- Les emblèmes (un par dieu) ---
    public static final class_5321<class_1792> ZEUS_THUNDERBOLT_KEY = key("zeus_thunderbolt");
    /**
     * Field order matters: static initializers run top to bottom, so each *_KEY constant must stay
     * above the item that uses it, or the registration call would receive a null key.
     */
    public static final class_1792 ZEUS_THUNDERBOLT = register(ZEUS_THUNDERBOLT_KEY, DivinePower.ZEUS);

    public static final class_5321<class_1792> HERA_SCEPTER_KEY = key("hera_scepter");
    public static final class_1792 HERA_SCEPTER = register(HERA_SCEPTER_KEY, DivinePower.HERA);

    public static final class_5321<class_1792> POSEIDON_TRIDENT_KEY = key("poseidon_trident");
    public static final class_1792 POSEIDON_TRIDENT = register(POSEIDON_TRIDENT_KEY, DivinePower.POSEIDON);

    public static final class_5321<class_1792> DEMETER_SICKLE_KEY = key("demeter_sickle");
    public static final class_1792 DEMETER_SICKLE = register(DEMETER_SICKLE_KEY, DivinePower.DEMETER);

    public static final class_5321<class_1792> HESTIA_FLAME_KEY = key("hestia_flame");
    public static final class_1792 HESTIA_FLAME = register(HESTIA_FLAME_KEY, DivinePower.HESTIA);

    public static final class_5321<class_1792> APOLLO_LYRE_KEY = key("apollo_lyre");
    public static final class_1792 APOLLO_LYRE = register(APOLLO_LYRE_KEY, DivinePower.APOLLO);

    // --- L'arc dédié d'Artémis ---
    public static final class_5321<class_1792> ARTEMIS_BOW_KEY = key("artemis_bow");
    /**
     * Built inline rather than through register because it uses ArtemisBowItem and takes no
     * DivinePower; apart from that, the settings chain matches the one register builds.
     */
    public static final class_1792 ARTEMIS_BOW = class_2378.method_39197(class_7923.field_41178, ARTEMIS_BOW_KEY,
            new ArtemisBowItem(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)
                    .method_63686(ARTEMIS_BOW_KEY)));

    public static final class_5321<class_1792> ARES_SPEAR_KEY = key("ares_spear");
    public static final class_1792 ARES_SPEAR = register(ARES_SPEAR_KEY, DivinePower.ARES);

    public static final class_5321<class_1792> APHRODITE_MIRROR_KEY = key("aphrodite_mirror");
    public static final class_1792 APHRODITE_MIRROR = register(APHRODITE_MIRROR_KEY, DivinePower.APHRODITE);

    public static final class_5321<class_1792> ATHENA_AEGIS_KEY = key("athena_aegis");
    public static final class_1792 ATHENA_AEGIS = register(ATHENA_AEGIS_KEY, DivinePower.ATHENA);

    public static final class_5321<class_1792> HEPHAESTUS_HAMMER_KEY = key("hephaestus_hammer");
    public static final class_1792 HEPHAESTUS_HAMMER = register(HEPHAESTUS_HAMMER_KEY, DivinePower.HEPHAESTUS);

    public static final class_5321<class_1792> HERMES_CADUCEUS_KEY = key("hermes_caduceus");
    public static final class_1792 HERMES_CADUCEUS = register(HERMES_CADUCEUS_KEY, DivinePower.HERMES);

    public static final class_5321<class_1792> HADES_BIDENT_KEY = key("hades_bident");
    public static final class_1792 HADES_BIDENT = register(HADES_BIDENT_KEY, DivinePower.HADES);

    // --- Lame du Chaos : incassable et ignifugée ---
    public static final class_5321<class_1792> CHAOS_BLADE_KEY = key("chaos_blade");
    /**
     * Differs from DEMIURGE_BLADE only in its item class and in the two floats given to
     * method_66333 (5.0 and -2.1 here, 8.0 and -1.0 there); both blades add the same method_57349
     * component and call method_24359, which the emblems from register do not.
     */
    public static final class_1792 CHAOS_BLADE = class_2378.method_39197(class_7923.field_41178, CHAOS_BLADE_KEY,
            new ChaosBladeItem(new class_1792.class_1793()
                    .method_66333(class_9886.field_52590, 5.0F, -2.1F)
                    .method_57349(class_9334.field_49630, class_3902.field_17274)
                    .method_7889(1).method_7894(class_1814.field_8904).method_24359().method_63686(CHAOS_BLADE_KEY)));

    // --- Lame du Démiurge : plus forte et plus rapide que celle du Chaos ---
    public static final class_5321<class_1792> DEMIURGE_BLADE_KEY = key("demiurge_blade");
    public static final class_1792 DEMIURGE_BLADE = class_2378.method_39197(class_7923.field_41178, DEMIURGE_BLADE_KEY,
            new CreatorBladeItem(new class_1792.class_1793()
                    .method_66333(class_9886.field_52590, 8.0F, -1.0F)
                    .method_57349(class_9334.field_49630, class_3902.field_17274)
                    .method_7889(1).method_7894(class_1814.field_8904).method_24359().method_63686(DEMIURGE_BLADE_KEY)));

    // --- Armure spartiate cendrée ---
    public static final class_5321<class_10394> ASHEN_SPARTAN_ASSET = class_5321.method_29179(
            class_10191.field_55214, Olympe.id("ashen_spartan"));

    /**
     * Shared material for all four Ashen Spartan pieces; it must stay declared above the
     * registerArmor fields, since those run during static initialization and would otherwise pass
     * null. The map holds one value per class_8051 type: with the types registerArmor receives
     * below, that gives helmet 3, chestplate 8, leggings 6 and boots 3, plus 11 for field_48838.
     */
    private static final class_1741 ASHEN_SPARTAN = new class_1741(
            37, // durabilité de base
            Map.of(
                    class_8051.field_41937, 3,
                    class_8051.field_41936, 6,
                    class_8051.field_41935, 8,
                    class_8051.field_41934, 3,
                    class_8051.field_48838, 11
            ),
            15,                                     // enchantabilité
            class_3417.field_21866,
            3.0F,                                   // ténacité
            0.1F,                                   // résistance au recul
            class_3489.field_54064,
            ASHEN_SPARTAN_ASSET
    );

    public static final class_5321<class_1792> ASHEN_SPARTAN_HELMET_KEY = key("ashen_spartan_helmet");
    /**
     * Each piece passes its own class_8051 type, which selects its entry in the ASHEN_SPARTAN map.
     */
    public static final class_1792 ASHEN_SPARTAN_HELMET = registerArmor(ASHEN_SPARTAN_HELMET_KEY, class_8051.field_41934);
    public static final class_5321<class_1792> ASHEN_SPARTAN_CHESTPLATE_KEY = key("ashen_spartan_chestplate");
    public static final class_1792 ASHEN_SPARTAN_CHESTPLATE = registerArmor(ASHEN_SPARTAN_CHESTPLATE_KEY, class_8051.field_41935);
    public static final class_5321<class_1792> ASHEN_SPARTAN_LEGGINGS_KEY = key("ashen_spartan_leggings");
    public static final class_1792 ASHEN_SPARTAN_LEGGINGS = registerArmor(ASHEN_SPARTAN_LEGGINGS_KEY, class_8051.field_41936);
    public static final class_5321<class_1792> ASHEN_SPARTAN_BOOTS_KEY = key("ashen_spartan_boots");
    public static final class_1792 ASHEN_SPARTAN_BOOTS = registerArmor(ASHEN_SPARTAN_BOOTS_KEY, class_8051.field_41937);

    // --- Œufs d'invocation des dieux (enregistrés dans initialize) ---
    public static class_1792 HESTIA_SPAWN_EGG;
    /**
     * Like HESTIA_SPAWN_EGG, these stay null until initialize() runs, so any code reading them
     * earlier sees null.
     */
    public static class_1792 DEMETER_SPAWN_EGG;
    public static class_1792 APHRODITE_SPAWN_EGG;
    public static class_1792 HERMES_SPAWN_EGG;
    public static class_1792 ARES_SPAWN_EGG;
    public static class_1792 ARTEMIS_SPAWN_EGG;
    public static class_1792 APOLLO_SPAWN_EGG;
    public static class_1792 ATHENA_SPAWN_EGG;
    public static class_1792 HEPHAESTUS_SPAWN_EGG;
    public static class_1792 HERA_SPAWN_EGG;
    public static class_1792 POSEIDON_SPAWN_EGG;
    public static class_1792 ZEUS_SPAWN_EGG;
    public static class_1792 HADES_SPAWN_EGG;

    /**
     * Every item key in this class is built here in the class_7924.field_41197 registry from
     * Olympe.id(path), so all of them share the id scheme that Olympe.id applies.
     */
    private static class_5321<class_1792> key(String path) {
        return class_5321.method_29179(class_7924.field_41197, Olympe.id(path));
    }

    /**
     * Common path for the god emblems: one DivineWeaponItem per DivinePower with an identical
     * settings chain, and the key given to method_63686 is the same one used for registration, so
     * the two always match.
     */
    private static class_1792 register(class_5321<class_1792> key, DivinePower power) {
        return class_2378.method_39197(class_7923.field_41178, key,
                new DivineWeaponItem(power, new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904).method_63686(key)));
    }

    /**
     * Unlike register, this chain makes no method_7889 call; every piece shares ASHEN_SPARTAN and
     * adds the same method_57349 component and method_24359 as the blades.
     */
    private static class_1792 registerArmor(class_5321<class_1792> key, class_8051 type) {
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793()
                .method_66332(ASHEN_SPARTAN, type)
                .method_57349(class_9334.field_49630, class_3902.field_17274)
                .method_7894(class_1814.field_8904).method_24359().method_63686(key)));
    }

    /**
     * Hands the entity type to the settings through method_72499 and wraps them in a class_1826;
     * only initialize() calls this.
     */
    private static class_1792 registerSpawnEgg(class_5321<class_1792> key, class_1299<?> type) {
        return class_2378.method_39197(class_7923.field_41178, key,
                new class_1826(new class_1792.class_1793().method_72499(type).method_63686(key)));
    }

    /**
     * Reads the OlympeEntities fields at call time, so each egg is built from whatever value that
     * field holds when this method is called.
     */
    public static void initialize() {
        // HESTIA_SPAWN_EGG is the first field assigned below, so a non-null value means an earlier
        // call already got that far; a repeated call therefore returns without registering the
        // same keys a second time.
        if (HESTIA_SPAWN_EGG != null) {
            return; // déjà enregistré
        }
        HESTIA_SPAWN_EGG = registerSpawnEgg(key("hestia_spawn_egg"), OlympeEntities.HESTIA);
        DEMETER_SPAWN_EGG = registerSpawnEgg(key("demeter_spawn_egg"), OlympeEntities.DEMETER);
        APHRODITE_SPAWN_EGG = registerSpawnEgg(key("aphrodite_spawn_egg"), OlympeEntities.APHRODITE);
        HERMES_SPAWN_EGG = registerSpawnEgg(key("hermes_spawn_egg"), OlympeEntities.HERMES);
        ARES_SPAWN_EGG = registerSpawnEgg(key("ares_spawn_egg"), OlympeEntities.ARES);
        ARTEMIS_SPAWN_EGG = registerSpawnEgg(key("artemis_spawn_egg"), OlympeEntities.ARTEMIS);
        APOLLO_SPAWN_EGG = registerSpawnEgg(key("apollo_spawn_egg"), OlympeEntities.APOLLO);
        ATHENA_SPAWN_EGG = registerSpawnEgg(key("athena_spawn_egg"), OlympeEntities.ATHENA);
        HEPHAESTUS_SPAWN_EGG = registerSpawnEgg(key("hephaestus_spawn_egg"), OlympeEntities.HEPHAESTUS);
        HERA_SPAWN_EGG = registerSpawnEgg(key("hera_spawn_egg"), OlympeEntities.HERA);
        POSEIDON_SPAWN_EGG = registerSpawnEgg(key("poseidon_spawn_egg"), OlympeEntities.POSEIDON);
        ZEUS_SPAWN_EGG = registerSpawnEgg(key("zeus_spawn_egg"), OlympeEntities.ZEUS);
        HADES_SPAWN_EGG = registerSpawnEgg(key("hades_spawn_egg"), OlympeEntities.HADES);
    }
}
