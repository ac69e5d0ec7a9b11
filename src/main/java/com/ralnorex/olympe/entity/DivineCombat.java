package com.ralnorex.olympe.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1400;
import net.minecraft.class_1528;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Mortal safety and divine combat rules in one place.
 *
 * <p>Protected minions may not be hurt by anything in the divine
 * camp. Gods target one another, and in flight they also go after
 * players who are neither creative nor spectating.</p>
 */
public final class DivineCombat {
    private DivineCombat() {
    }

    /**
     * Summoned minions, and the withers raised for the vendetta.
     */
    private static boolean isProtectedMinion(class_1309 e) {
        // A wither counts only when it carries the vendetta tag, while any entity with the summon
        // tag counts whatever its type. A vendetta Hades without the summon tag is not protected.
        return e.method_5752().contains("olympe_summon")
                || (e instanceof class_1528
                    && e.method_5752().contains(HadesVendetta.VENDETTA_TAG));
    }

    /**
     * The divine camp: the four gods and anything carrying the
     * summon or vendetta tag.
     */
    private static boolean inDivineCamp(class_1297 e) {
        if (e == null) return false;
        if (e instanceof OlympianBoss
                || e instanceof Artemis
                || e instanceof Athena
                || e instanceof Hephaestus) return true;
        // Tagged entities are both protected and part of the camp, so summoned minions and
        // vendetta withers cannot hurt one another.
        return e.method_5752().contains("olympe_summon")
                || e.method_5752().contains(HadesVendetta.VENDETTA_TAG);
    }

    /**
     * Whether damage from {@code source} to {@code victim} may
     * proceed. Protected minions cannot be hurt by the divine camp,
     * whether it is the attacker or the direct source.
     */
    public static boolean allowDamage(class_1309 victim, class_1282 source) {
        // Damage to anything that is not a protected minion is never blocked here.
        if (!isProtectedMinion(victim)) return true;
        // Both entities of the source are checked, and either one in the camp blocks the damage. A
        // null entity counts as outside the camp.
        return !inDivineCamp(source.method_5529())
                && !inDivineCamp(source.method_5526());
    }

    /**
     * The target selector shared by every divine combatant: any
     * other living god is fair game.
     */
    public static class_1400<class_1309> targetOtherDivinity(class_1308 attacker) {
        // Only other gods pass this selector. Players become targets only through
        // isDivineCombatTarget.
        return new class_1400<>(attacker, class_1309.class, 8, true, false,
                (target, level) -> canTargetDivinity(attacker, target, level));
    }

    /**
     * Whether {@code target} is fair game for a god: a player who is
     * neither creative nor spectating, or another living god.
     */
    public static boolean isDivineCombatTarget(class_1308 attacker, class_1309 target) {
        return target.method_5805()
                && (isAttackablePlayer(target) || isOtherDivinity(attacker, target));
    }

    /**
     * Whether {@code slain} was brought down by a player — any
     * player, not only the summoner.
     */
    public static boolean slainByPlayer(class_1309 slain, class_1282 source) {
        // Only the source's attacker is checked. The slain entity does not affect the result.
        return source.method_5529() instanceof class_3222;
    }

    private static boolean canTargetDivinity(class_1308 attacker, class_1309 target, class_3218 level) {
        return isOtherDivinity(attacker, target);
    }

    private static boolean isOtherDivinity(class_1308 attacker, class_1309 target) {
        // The attacker itself is excluded, so a god never selects itself.
        return target != attacker && target.method_5805()
                && (target instanceof OlympianBoss
                    || target instanceof Artemis
                    || target instanceof Athena
                    || target instanceof Hephaestus);
    }

    private static boolean isAttackablePlayer(class_1309 target) {
        return target instanceof class_1657 player
                && !player.method_68878()
                && !player.method_7325();
    }
}
