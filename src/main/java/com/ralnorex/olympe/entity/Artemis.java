/*
 * Defines a ranged boss whose per-tick update drives everything. Each update refreshes the boss
 * bar, switches once into a faster phase below half health, resolves a pending Moon Rain, and
 * counts down the volley, rain and pack timers while a live target exists. Attacks go through
 * shootAt, moonRainFall and summonPack. Each staged move calls startDivineAnim, which writes the
 * animation id and its world-time start into synced data and sets a local tick for returning to
 * idle. Moon Rain spans several ticks: startMoonRain stores rainMark and rainTicks, and the update
 * fires moonRainFall when the countdown ends. Death and removal both drop the boss bar, and only a
 * kill credited to a player marks ArtemisEncounter defeated.
 */
package com.ralnorex.olympe.entity;

import com.ralnorex.olympe.entity.moves.DivineMoves;
import com.ralnorex.olympe.item.OlympeItems;
import com.ralnorex.olympe.player.AsceticOath;
import com.ralnorex.olympe.player.OlympeDifficulty;

import net.minecraft.class_10583;
import net.minecraft.class_1259;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1380;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1493;
import net.minecraft.class_1588;
import net.minecraft.class_1603;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Artemis, the huntress boss. Her arsenal is a quiver of {@link LunarArrow}s and her wolf pack:
 * a Moon Volley (a fan of seeking lunar arrows), Moon Rain (lunar arrows falling on the target's
 * position after a brief telegraph), a pack summon, and backing away from close targets. Past half
 * health she gains buffs and attacks faster.
 */
public class Artemis extends class_1588 implements class_1603, DivineAnimated {
    /**
     * Animation id and start tick are kept in synced entity data. This lets divineAnim() and
     * divineAnimAge() be read wherever the entity data is available. The start tick is the world
     * time, which client and server share, not the entity's own tick count.
     */
    private static final class_2940<Byte> DATA_ANIM =
            class_2945.method_12791(Artemis.class, class_2943.field_13319);
    private static final class_2940<Integer> DATA_ANIM_START =
            class_2945.method_12791(Artemis.class, class_2943.field_13327);

    /**
     * These are the nonzero move ids; 0 means idle, and the update writes it back once animEndTick
     * has passed.
     */
    private static final byte ANIM_MOON_RAIN = 1;
    private static final byte ANIM_VOLLEY = 2;
    private static final byte ANIM_PACK_CALL = 3;

    /**
     * Every timer here counts update ticks. In phase two the volley cooldown drops to 71.
     */
    private static final int VOLLEY_COOLDOWN = 95;
    /**
     * moonVolley centres its fan with i - 2.0, which matches exactly five arrows; any other count
     * shifts the fan to one side.
     */
    private static final int VOLLEY_ARROWS = 5;
    private static final float VOLLEY_SPREAD_DEG = 8.0F;
    /**
     * Compared as a square against method_5858, so the effective threshold is 4.5 × 4.5 = 20.25.
     */
    private static final double KITE_DISTANCE = 4.5;
    private static final int RAIN_ARROWS = 6;
    private static final int RAIN_TELEGRAPH_TICKS = 20;
    private static final int WOLF_COOLDOWN = 700;

    @Override
    public byte divineAnim() {
        return field_6011.method_12789(DATA_ANIM);
    }

    @Override
    public int divineAnimAge() {
        // World time is a long and is cast to int before the subtraction, matching the truncated
        // value that startDivineAnim stores.
        return (int) method_73183().method_8510() - field_6011.method_12789(DATA_ANIM_START);
    }

    private int animEndTick = -1; // tick at which the animation returns to idle, or -1

    /** Start a staged one-shot animation. Idle resumes after {@code durationTicks} if it is positive. */
    public void startDivineAnim(byte id, int durationTicks) {
        field_6011.method_12778(DATA_ANIM, id);
        field_6011.method_12778(DATA_ANIM_START, (int) method_73183().method_8510());
        // The end tick uses the entity's own counter, field_6012, unlike the synced start. For
        // example, a 14-tick volley started at field_6012 = 300 reverts to idle on the first
        // update where field_6012 >= 314.
        animEndTick = durationTicks > 0 ? field_6012 + durationTicks : -1;
    }

    private final class_3213 bossEvent = new class_3213(
            class_2561.method_43471("entity.olympe.artemis"),
            class_1259.class_1260.field_5786, class_1259.class_1261.field_5795);
    /**
     * These are the initial delays before each first move once a target exists: pack at 60 ticks,
     * volley at 80 and rain at 150. They count down only while a live target is held.
     */
    private int volleyTimer = 80;
    private int moonRainTimer = 150;
    private int wolfTimer = 60;
    private boolean phaseTwo = false; // buffs + a faster rhythm below half health
    /**
     * Non-null only between startMoonRain and moonRainFall. It also pauses moonRainTimer, so two
     * rains never overlap.
     */
    private class_243 rainMark; // a pending, telegraphed Moon Rain
    private int rainTicks;

    public Artemis(class_1299<? extends Artemis> type, class_1937 level) {
        super(type, level);
        this.method_5971();
        bossEvent.method_5406(true);
        // The held bow is equipment only; the bow dropped in method_6099 is a separate, fresh
        // stack.
        this.method_6122(class_1268.field_5808, new class_1799(OlympeItems.ARTEMIS_BOW));
        this.method_5946(class_1304.field_6173, 0.0F);
        this.field_6194 = 170;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 460.0)
                .method_26868(class_5134.field_23719, 0.36)
                .method_26868(class_5134.field_23721, 10.0)
                .method_26868(class_5134.field_23717, 40.0)
                .method_26868(class_5134.field_23724, 9.0)
                .method_26868(class_5134.field_23718, 0.75)
                .method_26868(class_5134.field_47760, 1.12);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // These defaults mean idle, with a start of 0, until the first move is staged.
        builder.method_56912(DATA_ANIM, (byte) 0);
        builder.method_56912(DATA_ANIM_START, 0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new class_1380(this, 1.0, 18, 20.0F));
        this.field_6201.method_6277(5, new class_1394(this, 0.9));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 24.0F));
        this.field_6201.method_6277(7, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(3, DivineCombat.targetOtherDivinity(this));
    }

    /** Damage she takes is scaled by the chosen difficulty. */
    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        // The factor is chosen per damage source and applied to the amount before the normal
        // damage handling runs.
        return super.method_64397(level, source, amount * OlympeDifficulty.takenFactor(source));
    }

    @Override
    public void method_7105(class_1309 target, float velocity) {
        if (!(this.method_73183() instanceof class_3218 server)) return;
        // The plain shot is one non-seeking arrow that deals 8, or 10 in phase two after shootAt's
        // 1.25 multiplier. It uses more arc and spread than the volley arrows.
        shootAt(server, target, target.method_23317() - this.method_23317(), target.method_23321() - this.method_23321(),
                0.20D, 1.75F, 5.0F, 8.0D, false);
        server.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14600,
                class_3419.field_15251, 1.0F, 1.1F);
    }

    /** A fan of five seeking arrows. */
    private void moonVolley(class_3218 server, class_1309 target) {
        startDivineAnim(ANIM_VOLLEY, 14);
        DivineMoves.face(this, target);
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        for (int i = 0; i < VOLLEY_ARROWS; i++) {
            // Offsets are (i - 2) × 8 degrees, giving -16, -8, 0, 8 and 16. The horizontal vector
            // to the target is rotated by each offset with the standard 2D rotation, so the middle
            // arrow points straight at the target.
            double yaw = Math.toRadians((i - 2.0) * VOLLEY_SPREAD_DEG);
            double rx = dx * Math.cos(yaw) - dz * Math.sin(yaw);
            double rz = dx * Math.sin(yaw) + dz * Math.cos(yaw);
            // Each volley arrow seeks and deals 10, or 12.5 in phase two.
            shootAt(server, target, rx, rz, 0.15D, 1.95F, 0.8F, 10.0D, true);
        }
        server.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_26980,
                class_3419.field_15251, 1.2F, 1.3F);
        server.method_65096(class_2398.field_11207, this.method_23317(), this.method_23318() + 1.2, this.method_23321(),
                40, 0.4, 0.6, 0.4, 0.05D);
    }

    private void shootAt(class_3218 server, class_1309 target, double dirX, double dirZ,
                         double arc, float velocity, float inaccuracy, double damage, boolean seeking) {
        LunarArrow arrow = new LunarArrow(server, this, this.method_6047());
        // Aims at a third of the target's height, measured from the arrow's spawn height. It then
        // adds lift in proportion to horizontal distance: at 20 blocks with arc 0.15, the vertical
        // component gains 3.
        double dy = target.method_23323(0.3333D) - arrow.method_23318();
        double horiz = Math.sqrt(dirX * dirX + dirZ * dirZ);
        arrow.method_7485(dirX, dy + horiz * arc, dirZ, velocity, inaccuracy);
        // The phase-two bonus is applied here, so every caller of shootAt receives it.
        arrow.method_7438(phaseTwo ? damage * 1.25 : damage);
        if (seeking) {
            arrow.method_7439(true);
            arrow.setSeeking(true);
        }
        server.method_8649(arrow);
    }

    /** Telegraphed Moon Rain: marks the target's position, then lunar arrows fall on it. */
    private void startMoonRain(class_3218 server, class_1309 target) {
        // The position is captured only once, so a target that moves during the telegraph escapes
        // the fall.
        rainMark = target.method_73189();
        rainTicks = RAIN_TELEGRAPH_TICKS;
        // The 30-tick animation outlasts the 20-tick telegraph, so the pose is still playing when
        // the arrows fall.
        startDivineAnim(ANIM_MOON_RAIN, 30);
        DivineMoves.face(this, target);
        DivineMoves.sound(server, rainMark,
                class_3417.field_43154, 1.2F, 1.5F);
    }

    private void moonRainFall(class_3218 server, class_243 mark) {
        for (int i = 0; i < RAIN_ARROWS; i++) {
            // Arrows are spaced evenly around the mark, 60 degrees apart for six. Each sits at
            // radius 0.8 plus 2.2 times a random draw and at a height of 10 plus up to 2 above the
            // mark, then is shot straight down.
            double a = (Math.PI * 2.0) * i / RAIN_ARROWS;
            double r = 0.8 + this.field_5974.method_43058() * 2.2;
            LunarArrow arrow = new LunarArrow(server, this, this.method_6047());
            arrow.method_5814(mark.field_1352 + Math.cos(a) * r, mark.field_1351 + 10.0 + this.field_5974.method_43058() * 2.0,
                    mark.field_1350 + Math.sin(a) * r);
            arrow.method_7485(0.0, -1.0, 0.0, 1.9F, 4.0F);
            // Rain damage is set directly here rather than through shootAt, so its phase-two value
            // is a fixed 11 instead of a multiplier.
            arrow.method_7438(phaseTwo ? 11.0 : 9.0);
            arrow.method_7439(true);
            server.method_8649(arrow);
        }
        DivineMoves.sound(server, mark, class_3417.field_26980,
                1.3F, 0.8F);
        server.method_65096(class_2398.field_11207, mark.field_1352, mark.field_1351 + 6.0, mark.field_1350, 50, 1.6, 3.0, 1.6, 0.08D);
    }

    /** Summon a hostile pack that she sends after the target. */
    private void summonPack(class_3218 server, class_1309 target) {
        startDivineAnim(ANIM_PACK_CALL, 24);
        DivineMoves.face(this, target);
        // The 2 and 5.0 are passed straight to DivineMoves.summon. Each returned wolf is given the
        // current target inside the callback, and particles then spawn at its position.
        for (class_1493 wolf : DivineMoves.summon(this, server,
                class_1299.field_6055, 2, 5.0, w -> {
                    w.method_29513(class_10583.method_73299(target));
                    w.method_29509();
                })) {
            server.method_65096(class_2398.field_28479, wolf.method_23317(), wolf.method_23318() + 0.5, wolf.method_23321(), 18, 0.3, 0.4, 0.3, 0.05D);
        }
        DivineMoves.sound(server, method_73189(),
                class_3417.field_15193, 1.1F, 0.6F);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!(this.method_73183() instanceof class_3218 server)) return;
        // Stops if the entity was removed during this same tick, so a discarded boss neither
        // attacks nor updates its bar.
        if (method_31481()) return;
        if (animEndTick >= 0 && field_6012 >= animEndTick) startDivineAnim((byte) 0, 0);
        // Progress is the health ratio: for example, 230 health out of 460 gives 0.5.
        bossEvent.method_5408(this.method_6032() / this.method_6063());
        // Viewers are refreshed only every 10 ticks, while progress is set on every tick.
        if (this.field_6012 % 10 == 0) {
            DivineBossBars.refresh(this, bossEvent, server);
        }
        // At half health Artemis enters phase two: buffs and faster attacks.
        if (!phaseTwo && this.method_6032() <= this.method_6063() * 0.5F) {
            // phaseTwo is never cleared, so the buffs fire only once and healing back above half
            // keeps the faster rhythm.
            phaseTwo = true;
            this.method_6092(new class_1293(class_1294.field_5904, 700, 2));
            this.method_6092(new class_1293(class_1294.field_5924, 260, 1));
            this.method_6092(new class_1293(class_1294.field_5907, 300, 0));
            server.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14703, class_3419.field_15251, 1.2F, 1.5F);
            server.method_65096(class_2398.field_28479, this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
                    60, 0.5, 1.0, 0.5, 0.1D);
        }
        // Resolve a pending Moon Rain (telegraph then fall).
        if (rainMark != null) {
            DivineMoves.telegraphRing(server, rainMark, 2.8,
                    class_2398.field_11207);
            server.method_65096(class_2398.field_11207, rainMark.field_1352, rainMark.field_1351 + 7.0, rainMark.field_1350,
                    6, 1.2, 2.5, 1.2, 0.01D);
            // The telegraph and its countdown run even without a target. Because of the
            // pre-decrement, the arrows fall on the 20th update after startMoonRain.
            if (--rainTicks <= 0) {
                moonRainFall(server, rainMark);
                rainMark = null;
            }
        }
        class_1309 target = this.method_5968();
        if (target != null && target.method_5805()) {
            // moonRainTimer is decremented only while no rain is pending, so each telegraph pauses
            // it. With a steady target, telegraphs start 259 ticks apart, or 199 in phase two.
            if (rainMark == null && --moonRainTimer <= 0) {
                startMoonRain(server, target);
                moonRainTimer = phaseTwo ? 180 : 240;
            }
            if (--volleyTimer <= 0) {
                moonVolley(server, target);
                volleyTimer = phaseTwo ? 71 : VOLLEY_COOLDOWN;
            }
            if (--wolfTimer <= 0) {
                summonPack(server, target);
                // The pack cooldown is the same in both phases.
                wolfTimer = WOLF_COOLDOWN;
            }
            // Drift back when the target gets too close.
            if (this.method_5858(target) < KITE_DISTANCE * KITE_DISTANCE) {
                class_243 away = new class_243(this.method_23317() - target.method_23317(), 0.0, this.method_23321() - target.method_23321());
                // Guards against normalizing a zero vector when she stands directly above or below
                // the target.
                if (away.method_1027() > 1.0E-4) {
                    away = away.method_1029().method_1021(0.5);
                    // Each tick she is too close, her velocity gains 0.5 horizontally away from
                    // the target and 0.35 upward.
                    this.method_18799(this.method_18798().method_1031(away.field_1352, 0.35, away.field_1350));
                    this.field_64356 = true;
                }
            }
        }
    }

    @Override
    protected void method_6099(class_3218 level, class_1282 source, boolean hitByPlayer) {
        super.method_6099(level, source, hitByPlayer);
        // The bow drops unless the Ascetic Oath is active.
        if (!AsceticOath.isActive(level)) {
            this.method_5775(level, new class_1799(OlympeItems.ARTEMIS_BOW));
        }
    }

    @Override
    public void method_6078(class_1282 source) {
        if (this.method_73183() instanceof class_3218 server) {
            // Only a kill credited to a player counts as her defeat.
            if (DivineCombat.slainByPlayer(this, source)) {
                ArtemisEncounter.markDefeated(server);
            }
            // The pack does not outlive her.
            DivineMoves.dismissSummons(server, this);
            server.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_43154,
                    class_3419.field_15251, 1.5F, 0.8F);
            server.method_65096(class_2398.field_11207, this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
                    120, 0.6, 1.2, 0.6, 0.15D);
            DivineBossBars.drop(server.method_8503(), bossEvent);
        }
        bossEvent.method_14094();
        super.method_6078(source);
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        if (this.method_73183() instanceof class_3218 server) {
            // Covers removals that skip death, so the bar is dropped either way.
            DivineBossBars.drop(server.method_8503(), bossEvent);
        }
        bossEvent.method_14094();
        super.method_5650(reason);
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15115;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14904;
    }
}
