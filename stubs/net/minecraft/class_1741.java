package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft's class_1741 (armor material): plain, written for the host example; not the host's code. */
public record class_1741(int durability, Map<class_8051, Integer> defense, int enchantability,
        class_6880<class_3414> equipSound, float toughness, float knockbackResistance,
        class_6862<class_1792> repairIngredient, class_5321<class_10394> assetId) {
}
