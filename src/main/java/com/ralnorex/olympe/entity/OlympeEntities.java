package com.ralnorex.olympe.entity;

import com.ralnorex.olympe.Olympe;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Types d'entités du mod : les dix dieux de la tour (un type par profil, identifiant
 * {@code olympe:<id du profil>}), Artémis, Athéna, Héphaïstos et la flèche lunaire. Les types sont
 * enregistrés au chargement de la classe ; {@link #initialize()} enregistre leurs attributs par
 * défaut.
 */
public final class OlympeEntities {
    private OlympeEntities() {}

    /**
     * Profile -> its god's type, filled in declaration order below. initialize() reads it to give
     * each type the attributes of its profile.
     */
    private static final Map<OlympianBossProfile, class_1299<OlympianBoss>> BOSSES = new EnumMap<>(OlympianBossProfile.class);

    // --- Les dieux de la tour (Athéna a sa propre classe) ---
    public static final class_1299<OlympianBoss> HESTIA = boss(OlympianBossProfile.HESTIA);
    public static final class_1299<OlympianBoss> DEMETER = boss(OlympianBossProfile.DEMETER);
    public static final class_1299<OlympianBoss> APHRODITE = boss(OlympianBossProfile.APHRODITE);
    public static final class_1299<OlympianBoss> HERMES = boss(OlympianBossProfile.HERMES);
    public static final class_1299<OlympianBoss> ARES = boss(OlympianBossProfile.ARES);
    public static final class_1299<OlympianBoss> APOLLO = boss(OlympianBossProfile.APOLLO);
    public static final class_1299<OlympianBoss> HERA = boss(OlympianBossProfile.HERA);
    public static final class_1299<OlympianBoss> POSEIDON = boss(OlympianBossProfile.POSEIDON);
    public static final class_1299<OlympianBoss> ZEUS = boss(OlympianBossProfile.ZEUS);
    public static final class_1299<OlympianBoss> HADES = boss(OlympianBossProfile.HADES);

    // --- Les dieux à classe dédiée et la flèche d'Artémis ---
    public static final class_1299<Artemis> ARTEMIS = register("artemis",
            class_1299.class_1300.method_5903(Artemis::new, class_1311.field_6302).method_17687(0.6F, 1.95F));
    public static final class_1299<Athena> ATHENA = register("athena",
            class_1299.class_1300.method_5903(Athena::new, class_1311.field_6302).method_17687(0.6F, 1.95F));
    public static final class_1299<Hephaestus> HEPHAESTUS = register("hephaestus",
            class_1299.class_1300.method_5903(Hephaestus::new, class_1311.field_6302).method_17687(0.6F, 1.95F));
    public static final class_1299<LunarArrow> LUNAR_ARROW = register("lunar_arrow",
            class_1299.class_1300.<LunarArrow>method_5903(LunarArrow::new, class_1311.field_17715).method_17687(0.5F, 0.5F));

    /** Registers every god's default attributes. Call once, before any god is created. */
    public static void initialize() {
        FabricDefaultAttributeRegistry.register(ARTEMIS, Artemis.createAttributes());
        FabricDefaultAttributeRegistry.register(ATHENA, Athena.createAttributes());
        FabricDefaultAttributeRegistry.register(HEPHAESTUS, Hephaestus.createAttributes());
        BOSSES.forEach((profile, type) -> FabricDefaultAttributeRegistry.register(type, OlympianBoss.createAttributes(profile)));
    }

    /** A tower god's type: humanoid hitbox, its attribute scale makes the bigger gods bigger. */
    private static class_1299<OlympianBoss> boss(OlympianBossProfile profile) {
        class_1299<OlympianBoss> type = register(profile.id(), class_1299.class_1300.<OlympianBoss>method_5903(
                (t, level) -> new OlympianBoss(t, level, profile), class_1311.field_6302).method_17687(0.6F, 1.95F));
        BOSSES.put(profile, type);
        return type;
    }

    /** Builds the type under the key {@code olympe:<path>} and puts it in the entity type registry. */
    private static <T extends class_1297> class_1299<T> register(String path, class_1299.class_1300<T> builder) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, Olympe.id(path));
        return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
    }
}
