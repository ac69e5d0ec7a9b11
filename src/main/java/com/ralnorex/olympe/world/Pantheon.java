/*
 * Maps each of the thirteen gods to one tower floor, a display name and title, translation keys,
 * and two block states for that floor's palette. The floor numbers run from 0 to 12 in declaration
 * order. atFloor() is the lookup used by the verifier to go from a floor index to its god.
 */
package com.ralnorex.olympe.world;

import java.util.Locale;

import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_5250;

/** Les treize dieux, un par étage de la tour, avec la palette de leur étage. */
public enum Pantheon {
    /**
     * Floors must stay unique and contiguous from 0. atFloor returns the first match and throws
     * for any floor that no constant declares.
     */
    HESTIA(0, "Hestia", "Déesse du foyer"),
    DEMETER(1, "Déméter", "Déesse des moissons"),
    APHRODITE(2, "Aphrodite", "Déesse de l'amour"),
    HEPHAISTOS(3, "Héphaïstos", "Dieu de la forge"),
    HERMES(4, "Hermès", "Messager des dieux"),
    ARES(5, "Arès", "Dieu de la guerre"),
    ARTEMIS(6, "Artémis", "Déesse de la chasse"),
    APOLLON(7, "Apollon", "Dieu du soleil"),
    ATHENA(8, "Athéna", "Déesse de la sagesse"),
    HERA(9, "Héra", "Reine des dieux"),
    POSEIDON(10, "Poséidon", "Dieu des mers"),
    ZEUS(11, "Zeus", "Roi de l'Olympe"),
    HADES(12, "Hadès", "Roi des Enfers");

    /**
     * Separate from ordinal(). It is compared explicitly in atFloor, so reordering the constants
     * does not change a god's floor.
     */
    private final int floor;
    private final String displayName;
    private final String title;

    Pantheon(int floor, String displayName, String title) {
        this.floor = floor;
        this.displayName = displayName;
        this.title = title;
    }

    /** Étage de la tour associé au dieu. */
    public int floor() {
        return floor;
    }

    public String displayName() {
        return displayName;
    }

    public String title() {
        return title;
    }

    public String entityPath() {
        // Two ids differ from the lowercased constant name: HEPHAISTOS gives "hephaestus" and
        // APOLLON gives "apollo". The others are lowercased, so DEMETER gives "demeter" and the
        // key becomes "entity.olympe.demeter". Locale.ROOT keeps the result the same whatever the
        // default locale is.
        return this == HEPHAISTOS ? "hephaestus"
                : this == APOLLON ? "apollo"
                : name().toLowerCase(Locale.ROOT);
    }

    public class_5250 godName() {
        return class_2561.method_43471("entity.olympe." + entityPath());
    }

    public class_5250 godTitle() {
        return class_2561.method_43471("olympe.god.title." + entityPath());
    }

    /** Bloc d'accent de l'étage, posé notamment sur l'autel du sanctuaire. */
    public class_2680 accent() {
        // The exhaustive switch makes adding a constant without a block a compile error. Several
        // gods share a state, and APOLLON and ZEUS use the same constant as the apex marker.
        return switch (this) {
            case HESTIA -> class_2246.field_10171.method_9564();
            case DEMETER -> class_2246.field_10359.method_9564();
            case APHRODITE -> class_2246.field_10434.method_9564();
            case HEPHAISTOS -> class_2246.field_10535.method_9564();
            case HERMES -> class_2246.field_10234.method_9564();
            case ARES -> class_2246.field_10002.method_9564();
            case ARTEMIS -> class_2246.field_10166.method_9564();
            case APOLLON -> class_2246.field_10205.method_9564();
            case ATHENA -> class_2246.field_10441.method_9564();
            case HERA -> class_2246.field_10201.method_9564();
            case POSEIDON -> class_2246.field_10006.method_9564();
            case ZEUS -> class_2246.field_10205.method_9564();
            case HADES -> class_2246.field_22423.method_9564();
        };
    }

    /** Bloc de la frise de l'étage. */
    public class_2680 friezeBlock() {
        return switch (this) {
            case HESTIA -> class_2246.field_10280.method_9564();
            case DEMETER -> class_2246.field_10096.method_9564();
            case APHRODITE -> class_2246.field_10567.method_9564();
            case HEPHAISTOS -> class_2246.field_10383.method_9564();
            case HERMES -> class_2246.field_10046.method_9564();
            case ARES -> class_2246.field_10058.method_9564();
            case ARTEMIS -> class_2246.field_10595.method_9564();
            case APOLLON -> class_2246.field_10205.method_9564();
            case ATHENA -> class_2246.field_10345.method_9564();
            case HERA -> class_2246.field_10426.method_9564();
            case POSEIDON -> class_2246.field_10006.method_9564();
            case ZEUS -> class_2246.field_10205.method_9564();
            case HADES -> class_2246.field_22423.method_9564();
        };
    }

    /**
     * Linear scan over all thirteen constants. A floor outside 0–12, such as 13, throws
     * IllegalArgumentException instead of returning null.
     */
    public static Pantheon atFloor(int floor) {
        for (Pantheon p : values()) {
            if (p.floor == floor) {
                return p;
            }
        }
        throw new IllegalArgumentException("Étage hors bornes : " + floor);
    }
}
