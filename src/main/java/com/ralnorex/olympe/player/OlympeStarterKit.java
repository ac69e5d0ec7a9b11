/*
 * Equips a player with a starting kit chosen by difficulty, and uses a per-player score in one
 * scoreboard objective to make sure the kit is handed out only once until that score is cleared.
 * giveOnce checks the score, sets it to 1, then calls give, which picks one of three tier methods.
 * The tiers share helpers that build enchanted armour, blade and bow stacks and put them into
 * equipment slots or the inventory. resetGiven sets the score back to 0; the lobby calls it when
 * the world's progression restarts, so the next giveOnce hands out the kit again.
 */
package com.ralnorex.olympe.player;

import com.ralnorex.olympe.item.OlympeItems;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_9013;

/**
 * Kit de départ du Héros de l'Olympe selon la difficulté : armure Ashen
 * Spartan enchantée, Lame du Chaos, arc et réserves ; octroyé une fois par
 * monde (drapeau d'objectif du scoreboard, pas l'inventaire).
 */
public final class OlympeStarterKit {

    /**
     * Scoreboard objective name used as the per-player flag; alreadyGiven, markGiven and
     * resetGiven all look it up by this name.
     */
    public static final String KIT_OBJECTIVE = "olympe_kit_spartan";

    private OlympeStarterKit() {}

    /** Octroie le kit pour la difficulté du joueur, une seule fois par monde. */
    public static void giveOnce(class_3222 player) {
        if (alreadyGiven(player)) {
            return;
        }
        // The flag is set before any item is handed out, so a repeat call to giveOnce, even during
        // the grant, returns early.
        markGiven(player);
        give(player, OlympeDifficulty.get(player));
    }

    /** Remet le drapeau du kit à zéro : le kit pourra être octroyé à nouveau. */
    public static void resetGiven(class_3222 player) {
        class_269 board = player.method_51469().method_14170();
        // If the objective was never created, no kit was ever marked as given, so there is nothing
        // to clear.
        class_266 kit = board.method_1170(KIT_OBJECTIVE);
        if (kit != null) {
            board.method_1180(player, kit).method_55410(0);
        }
    }

    public static void give(class_3222 player, OlympeDifficulty difficulty) {
        // The enchantment registry lookup is fetched once here and passed down to every helper
        // that enchants a stack.
        class_7225.class_7226<class_1887> enchantments = player.method_56673()
                .method_30530(class_7924.field_41265);
        // Only these three difficulties hand out items; each case picks the tier method for its
        // difficulty.
        switch (difficulty) {
            case MORTEL -> giveMortel(player, enchantments);
            case HEROS -> giveHeros(player, enchantments);
            case OLYMPIEN -> giveOlympien(player, enchantments);
        }
    }

    private static boolean alreadyGiven(class_3222 player) {
        class_269 scoreboard = player.method_51469().method_14170();
        class_266 kit = scoreboard.method_1170(KIT_OBJECTIVE);
        // A missing objective means no player has received the kit yet.
        if (kit == null) {
            return false;
        }
        class_9013 score = scoreboard.method_55430(player, kit);
        // A score that is absent or zero means not given; any positive value counts as given.
        return score != null && score.method_55397() > 0;
    }

    private static void markGiven(class_3222 player) {
        class_269 scoreboard = player.method_51469().method_14170();
        class_266 kit = scoreboard.method_1170(KIT_OBJECTIVE);
        if (kit == null) {
            // The objective is created the first time a kit is handed out.
            kit = scoreboard.method_1168(KIT_OBJECTIVE, class_274.field_1468,
                    class_2561.method_43471("olympe.kit.objective"), class_274.class_275.field_1472, false, null);
        }
        scoreboard.method_1180(player, kit).method_55410(1);
    }

    private static void giveMortel(class_3222 player, class_7225.class_7226<class_1887> enchantments) {
        // MORTEL and HEROS both use protection 4, blade level 5 and bow power 5 with the extra bow
        // enchantments; MORTEL adds more supplies on top.
        ashenSpartanArmor(player, enchantments, 4);
        chaosBlades(player, enchantments, 5);
        player.method_31548().method_7394(new class_1799(class_1802.field_8255));
        player.method_31548().method_7394(bow(enchantments, 5, true));
        player.method_31548().method_7394(new class_1799(class_1802.field_8107, 64));
        player.method_31548().method_7394(new class_1799(class_1802.field_8176, 64));
        player.method_31548().method_7394(new class_1799(class_1802.field_8463, 12));
        player.method_31548().method_7394(new class_1799(class_1802.field_8634, 16));
    }

    private static void giveHeros(class_3222 player, class_7225.class_7226<class_1887> enchantments) {
        ashenSpartanArmor(player, enchantments, 4);
        chaosBlades(player, enchantments, 5);
        player.method_31548().method_7394(bow(enchantments, 5, true));
        player.method_31548().method_7394(new class_1799(class_1802.field_8107, 64));
        player.method_31548().method_7394(new class_1799(class_1802.field_8176, 32));
        player.method_31548().method_7394(new class_1799(class_1802.field_8463, 4));
    }

    private static void giveOlympien(class_3222 player, class_7225.class_7226<class_1887> enchantments) {
        // OLYMPIEN is the weakest tier: protection 2, blade level 3, and a power 2 bow without the
        // extra enchantments.
        ashenSpartanArmor(player, enchantments, 2);
        chaosBlades(player, enchantments, 3);
        player.method_31548().method_7394(bow(enchantments, 2, false));
        player.method_31548().method_7394(new class_1799(class_1802.field_8107, 32));
        player.method_31548().method_7394(new class_1799(class_1802.field_8229, 16));
        player.method_31548().method_7394(new class_1799(class_1802.field_8463, 1));
    }

    private static void ashenSpartanArmor(class_3222 player, class_7225.class_7226<class_1887> enchantments,
            int protectionLevel) {
        armorSet(player, enchantments,
                OlympeItems.ASHEN_SPARTAN_HELMET,
                OlympeItems.ASHEN_SPARTAN_CHESTPLATE,
                OlympeItems.ASHEN_SPARTAN_LEGGINGS,
                OlympeItems.ASHEN_SPARTAN_BOOTS,
                protectionLevel);
    }

    private static void chaosBlades(class_3222 player, class_7225.class_7226<class_1887> enchantments,
            int sharpnessLevel) {
        class_1799 chaosBlades = new class_1799(OlympeItems.CHAOS_BLADE);
        enchant(chaosBlades, enchantments, class_1893.field_9118, sharpnessLevel);
        equip(player, class_1304.field_6173, chaosBlades);
    }

    private static void armorSet(class_3222 player, class_7225.class_7226<class_1887> enchantments,
            class_1792 helmet, class_1792 chestplate, class_1792 leggings, class_1792 boots, int protectionLevel) {
        class_1799 h = armor(helmet, enchantments, protectionLevel);
        // Only the helmet gets this second enchantment, at a fixed level 2.
        enchant(h, enchantments, class_1893.field_9127, 2);
        class_1799 c = armor(chestplate, enchantments, protectionLevel);
        class_1799 l = armor(leggings, enchantments, protectionLevel);
        class_1799 b = armor(boots, enchantments, protectionLevel);
        // The boots' extra enchantment is level 4 only when protection is 4; for example, OLYMPIEN
        // passes 2 and gets level 2, and any other value would also give 2.
        enchant(b, enchantments, class_1893.field_9129, protectionLevel == 4 ? 4 : 2);
        equip(player, class_1304.field_6169, h);
        equip(player, class_1304.field_6174, c);
        equip(player, class_1304.field_6172, l);
        equip(player, class_1304.field_6166, b);
    }

    /** Équipe la pièce ; ce que le joueur portait ou tenait là passe dans son inventaire. */
    private static void equip(class_3222 player, class_1304 slot, class_1799 stack) {
        // The stack already in the slot is read before it is replaced, so it can be moved into the
        // inventory and not lost.
        class_1799 previous = player.method_6118(slot);
        player.method_5673(slot, stack);
        player.method_31548().method_7394(previous);
    }

    private static class_1799 armor(class_1792 item, class_7225.class_7226<class_1887> enchantments,
            int protectionLevel) {
        class_1799 stack = new class_1799(item);
        enchant(stack, enchantments, class_1893.field_9111, protectionLevel);
        return stack;
    }

    private static class_1799 bow(class_7225.class_7226<class_1887> enchantments,
            int powerLevel, boolean infinity) {
        class_1799 bow = new class_1799(class_1802.field_8102);
        enchant(bow, enchantments, class_1893.field_9103, powerLevel);
        enchant(bow, enchantments, class_1893.field_9119, 3);
        // When infinity is true, the bow gets three more enchantments on top of power and the
        // fixed level-3 enchantment.
        if (infinity) {
            enchant(bow, enchantments, class_1893.field_9126, 1);
            enchant(bow, enchantments, class_1893.field_9116, 2);
            enchant(bow, enchantments, class_1893.field_9125, 1);
        }
        return bow;
    }

    private static void enchant(class_1799 stack, class_7225.class_7226<class_1887> enchantments,
            class_5321<class_1887> enchantment, int level) {
        // The enchantment key is looked up in the registry passed from give, and the result is
        // applied to the stack at the given level.
        stack.method_7978(enchantments.method_46747(enchantment), level);
    }
}
