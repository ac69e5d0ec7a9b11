package com.ralnorex.olympe.entity;

import com.ralnorex.olympe.item.OlympeItems;

import net.minecraft.class_1259;
import net.minecraft.class_1792;

/**
 * Profils des dieux de la tour : étage, identifiant, couleur de barre de boss, statistiques
 * et arme de chaque dieu.
 */
public enum OlympianBossProfile {
    //          floor, id,          couleur de barre, vie, attaque, armure, vitesse, échelle, arme de frappe
    HESTIA(0, "hestia", class_1259.class_1260.field_5782, 180, 7, 4, 0.26, 1.05, OlympeItems.HESTIA_FLAME),
    /**
     * Floors 3 and 6 have no god here. The floor also drives the derived values below and the
     * per-floor defeat record.
     */
    DEMETER(1, "demeter", class_1259.class_1260.field_5785, 220, 8, 5, 0.26, 1.10, OlympeItems.DEMETER_SICKLE),
    APHRODITE(2, "aphrodite", class_1259.class_1260.field_5788, 260, 9, 6, 0.27, 1.10, OlympeItems.APHRODITE_MIRROR),
    HERMES(4, "hermes", class_1259.class_1260.field_5785, 360, 11, 8, 0.34, 1.00, OlympeItems.HERMES_CADUCEUS),
    ARES(5, "ares", class_1259.class_1260.field_5784, 420, 13, 12, 0.28, 1.20, OlympeItems.ARES_SPEAR),
    APOLLO(7, "apollo", class_1259.class_1260.field_5782, 540, 14, 11, 0.29, 1.15, OlympeItems.APOLLO_LYRE),
    ATHENA(8, "athena", class_1259.class_1260.field_5780, 620, 16, 14, 0.30, 1.15, OlympeItems.ATHENA_AEGIS),
    HERA(9, "hera", class_1259.class_1260.field_5783, 700, 17, 14, 0.29, 1.20, OlympeItems.HERA_SCEPTER),
    POSEIDON(10, "poseidon", class_1259.class_1260.field_5780, 800, 19, 15, 0.30, 1.30, OlympeItems.POSEIDON_TRIDENT),
    ZEUS(11, "zeus", class_1259.class_1260.field_5782, 920, 21, 16, 0.30, 1.35, OlympeItems.ZEUS_THUNDERBOLT),
    /**
     * Worked example for Hades at floor 12: knockback 0.5 + 0.48 = 0.98, capped to 0.95; tier 13;
     * damage scale 1 + 12 × 0.18 = 3.16.
     */
    HADES(12, "hades", class_1259.class_1260.field_5783, 1150, 23, 18, 0.31, 1.45, OlympeItems.HADES_BIDENT);

    private final int floor;
    private final String id;
    private final class_1259.class_1260 barColor;
    private final double maxHealth;
    private final double attack;
    private final double armor;
    private final double speed;
    private final double scale;
    private final class_1792 weapon;

    /**
     * Health, attack and armor are given as int literals but stored as doubles.
     */
    OlympianBossProfile(int floor, String id, class_1259.class_1260 barColor,
                        double maxHealth, double attack, double armor, double speed, double scale,
                        class_1792 weapon) {
        this.floor = floor;
        this.id = id;
        this.barColor = barColor;
        this.maxHealth = maxHealth;
        this.attack = attack;
        this.armor = armor;
        this.speed = speed;
        this.scale = scale;
        this.weapon = weapon;
    }

    public int floor() { return floor; }
    public String id() { return id; }
    public class_1259.class_1260 barColor() { return barColor; }
    public double maxHealth() { return maxHealth; }
    public double attack() { return attack; }
    public double armor() { return armor; }
    public double speed() { return speed; }
    public double scale() { return scale; }
    public class_1792 weapon() { return weapon; }

    /** Résistance au recul : plus haut étage = plus difficile à pousser (plafond 0,95). */
    public double knockbackResistance() { return Math.min(0.95, 0.5 + floor * 0.04); }

    /** Palier = étage + 1 (Hestia = palier 1). */
    public double tier() { return floor + 1.0; }

    /** Multiplicateur de dégâts : +18 % par étage. */
    public double damageScale() { return 1.0 + floor * 0.18; }

    /** Délai entre deux attaques spéciales, plus court aux étages hauts et en phase deux. */
    public int specialCooldown(boolean secondPhase) {
        // 92 ticks minus 4 per floor gives 92 at floor 0 and 44 at floor 12. The 38 floor would
        // need floor 14, so current floors never reach it.
        int base = Math.max(38, 92 - floor * 4);
        // Phase two removes 16 ticks, bounded below by 28. Floor 0 gives 76, and floor 12 gives 44
        // - 16 = 28.
        return secondPhase ? Math.max(28, base - 16) : base;
    }

    /** Clé de traduction du nom du dieu. */
    public String translationKey() { return "entity.olympe." + id; }
}
