package com.ralnorex.olympe.entity.moves;

import com.ralnorex.olympe.entity.DivineCombat;
import com.ralnorex.olympe.player.OlympeDifficulty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3730;

/**
 * Shared building blocks of the divine moves: facing, particle beams and rings, direct strikes,
 * area novas, knockback launches, sounds and summoned minions. Every god uses them, so a strike
 * or a nova behaves the same whichever god throws it.
 */
public final class DivineMoves {

    /** Tag of every summoned minion. DivineCombat protects it from the divine camp. */
    public static final String SUMMON_TAG = "olympe_summon";

    /**
     * Owner uuid -> the minions it summoned, so they can be dismissed with it. Held in memory
     * only: a minion left over after a restart is an ordinary mob.
     */
    private static final Map<UUID, List<class_1308>> SUMMONS = new HashMap<>();

    private DivineMoves() {}

    /** Turn {@code mob} (body, head and gaze) toward {@code target}'s eyes. */
    public static void face(class_1308 mob, class_1309 target) {
        double dx = target.method_23317() - mob.method_23317();
        double dz = target.method_23321() - mob.method_23321();
        double dy = target.method_23320() - mob.method_23320();
        // Yaw 0 looks toward +Z, hence the -90 on the atan2 angle measured from +X.
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        mob.method_36456(yaw);
        mob.method_5847(yaw);
        mob.method_5636(yaw);
        mob.method_36457(pitch);
    }

    /** A line of particles from {@code from} to {@code to}, ends included ({@code steps} + 1 points). */
    public static void beam(class_3218 level, class_243 from, class_243 to, class_2394 particle, int steps) {
        class_243 step = to.method_1020(from).method_1021(1.0 / Math.max(1, steps));
        for (int i = 0; i <= steps; i++) {
            class_243 p = from.method_1019(step.method_1021(i));
            level.method_65096(particle, p.field_1352, p.field_1351, p.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /**
     * A direct divine hit: {@code damage} scaled by the difficulty for a player target, credited
     * to {@code attacker} (so ALLOW_DAMAGE still shields the protected minions).
     */
    public static void smite(class_1308 attacker, class_3218 level, class_1309 target, float damage) {
        target.method_64397(level, attacker.method_48923().method_48812(attacker),
                damage * OlympeDifficulty.dealtFactor(target));
    }

    /** Play {@code sound} at {@code pos} in the hostile category. */
    public static void sound(class_3218 level, class_243 pos, class_3414 sound, float volume, float pitch) {
        level.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, sound, class_3419.field_15251, volume, pitch);
    }

    /** A ground ring warning of an area move: about six particles per block of radius, at least 12. */
    public static void telegraphRing(class_3218 level, class_243 centre, double radius, class_2394 particle) {
        int points = Math.max(12, (int) (radius * 6.0));
        for (int i = 0; i < points; i++) {
            double a = (Math.PI * 2.0) * i / points;
            level.method_65096(particle, centre.field_1352 + Math.cos(a) * radius, centre.field_1351 + 0.1,
                    centre.field_1350 + Math.sin(a) * radius, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /**
     * An area blast around {@code centre}: every divine combat target of {@code source} within
     * {@code radius} is smitten and thrown outward ({@code knockback} horizontally, a third of it
     * upward).
     */
    public static void nova(class_1308 source, class_3218 level, class_243 centre, double radius, float damage,
                            double knockback, class_2394 particle) {
        telegraphRing(level, centre, radius, particle);
        level.method_65096(particle, centre.field_1352, centre.field_1351 + 0.5, centre.field_1350,
                30, radius * 0.4, 0.4, radius * 0.4, 0.05);
        for (class_1309 e : level.method_8390(class_1309.class,
                new class_238(centre, centre).method_1014(radius),
                e -> DivineCombat.isDivineCombatTarget(source, e))) {
            if (e.method_73189().method_1025(centre) > radius * radius) continue;
            smite(source, level, e, damage);
            launch(e, e.method_73189().method_1020(centre), knockback, knockback / 3.0);
        }
    }

    /**
     * Set {@code e}'s velocity to {@code power} along the horizontal part of {@code dir}, plus
     * {@code lift} upward. A vertical or zero {@code dir} only lifts.
     */
    public static void launch(class_1309 e, class_243 dir, double power, double lift) {
        class_243 flat = new class_243(dir.field_1352, 0.0, dir.field_1350);
        flat = flat.method_1027() > 1.0E-4 ? flat.method_1029().method_1021(power) : class_243.field_1353;
        e.method_18799(new class_243(flat.field_1352, lift, flat.field_1350));
        // Marks the velocity as changed so a player's client receives it.
        e.field_64356 = true;
    }

    /**
     * Summon {@code count} minions of {@code type} on a ring of {@code radius} around {@code owner}.
     * Each is tagged {@value #SUMMON_TAG}, sent after the owner's target, then handed to
     * {@code setup} (may be null) before it enters the world. Returns the minions spawned.
     */
    public static <T extends class_1308> List<T> summon(class_1308 owner, class_3218 level, class_1299<T> type,
                                                        int count, double radius, Consumer<T> setup) {
        List<T> spawned = new ArrayList<>();
        List<class_1308> owned = SUMMONS.computeIfAbsent(owner.method_5667(), k -> new ArrayList<>());
        owned.removeIf(class_1297::method_31481);
        for (int i = 0; i < count; i++) {
            T minion = type.method_5883(level, class_3730.field_16467);
            // A type that cannot be created here is skipped, so fewer minions may come.
            if (minion == null) continue;
            double a = (Math.PI * 2.0) * i / count + level.field_9229.method_43058() * 0.5;
            minion.method_5808(owner.method_23317() + Math.cos(a) * radius, owner.method_23318(),
                    owner.method_23321() + Math.sin(a) * radius, (float) Math.toDegrees(a), 0.0F);
            minion.method_5780(SUMMON_TAG);
            if (owner.method_5968() != null) minion.method_5980(owner.method_5968());
            if (setup != null) setup.accept(minion);
            level.method_8649(minion);
            owned.add(minion);
            spawned.add(minion);
        }
        return spawned;
    }

    /** Remove every minion {@code owner} summoned that is still in the world. */
    public static void dismissSummons(class_3218 level, class_1308 owner) {
        List<class_1308> owned = SUMMONS.remove(owner.method_5667());
        if (owned == null) return;
        for (class_1308 minion : owned) {
            if (minion.method_31481()) continue;
            level.method_65096(class_2398.field_23114, minion.method_23317(), minion.method_23318() + 0.5,
                    minion.method_23321(), 12, 0.3, 0.4, 0.3, 0.02);
            minion.method_31472();
        }
    }
}
