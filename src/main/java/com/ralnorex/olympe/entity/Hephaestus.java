/*
 * Runs a boss fight loop on the server: each update counts cooldown timers down against the
 * current target and starts a ground slam, a lane attack or an ember strike, with a one-way switch
 * at half health that halves those cooldowns and adds periodic summons. Slam and lane attacks have
 * two steps: a begin method stores a windup count (and, for the lane, fixed endpoints); the update
 * loop then freezes movement and telegraphs until the count reaches zero, and a resolve method
 * deals the damage. Animation state reaches clients through two tracked values written by
 * startDivineAnim. A boss bar follows his health and is released on death or removal.
 */
package com.ralnorex.olympe.entity;

import com.ralnorex.olympe.entity.moves.DivineMoves;
import com.ralnorex.olympe.item.OlympeItems;
import com.ralnorex.olympe.player.AsceticOath;
import com.ralnorex.olympe.player.OlympeDifficulty;

import net.minecraft.class_1259;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1545;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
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
 * Hephaestus, the forge boss of floor 3. He fights in melee, slams the ground around him, sends a
 * molten lane along the ground toward his target and brands it with embers. At half health he enters
 * a second phase: his attacks come twice as often and he periodically summons helpers.
 */
public class Hephaestus extends class_1588 implements DivineAnimated {

    /**
     * Tracked byte holding the current animation id, one of the ANIM_ constants or 0 for none;
     * method_5693 registers it with default 0.
     */
    private static final class_2940<Byte> DATA_ANIM = class_2945.method_12791(Hephaestus.class, class_2943.field_13319);

    /**
     * Holds the world time when the current animation started. divineAnimAge subtracts it from
     * the current world time, which the client keeps in step with the server's, unlike the
     * entity's own tick count (field_6012), which starts at 0 when a client begins tracking it.
     */
    private static final class_2940<Integer> DATA_ANIM_START = class_2945.method_12791(Hephaestus.class, class_2943.field_13327);

    /**
     * Animation ids written into DATA_ANIM; no constant uses 0, which the update loop writes back
     * when an animation expires.
     */
    private static final byte ANIM_FORGE_FLOW = 1, ANIM_FORGE_SLAM = 2, ANIM_EMBER_BRAND = 3, ANIM_SUMMON = 4;

    /**
     * Value of field_6012 at which the current animation is cleared; -1 means no end is scheduled,
     * which startDivineAnim sets when the duration is 0 or less.
     */
    private int animEndTick = -1;

    /**
     * Used four ways: the slam triggers when the target is within 7 blocks (compared squared, 49),
     * the telegraph ring uses 5.6, the damage nova uses 5.95, and the burn box reaches 7 blocks
     * horizontally beyond his hitbox.
     */
    private static final double SLAM_RANGE = 7.0;

    /**
     * Cooldowns and windups count update calls. In phase two the three cooldowns are divided by 2
     * with integer division: 85 becomes 42, 52 becomes 26 and 150 becomes 75.
     */
    private static final int SLAM_COOLDOWN = 85, SLAM_WINDUP = 16, EMBER_COOLDOWN = 52, FLOW_COOLDOWN = 150, FLOW_WINDUP = 18;

    private static final double FLOW_WIDTH = 1.75;
    private static final int SUMMON_COOLDOWN = 320;

    private final class_3213 bossEvent = new class_3213(
            class_2561.method_43471("entity.olympe.hephaestus"), class_1259.class_1260.field_5784, class_1259.class_1261.field_5795);

    /**
     * Timers start below their cooldowns so the first attacks come sooner: the slam can fire after
     * 5 decrements, the ember after 45 and the lane after 110, counting only the calls that reach
     * each check.
     */
    private int slamTimer = SLAM_COOLDOWN - 5;

    private int emberTimer = EMBER_COOLDOWN - 7, flowTimer = FLOW_COOLDOWN - 40;
    /**
     * Decremented only in phase two, so the first summon comes 120 qualifying calls after the
     * switch; later waits use SUMMON_COOLDOWN, which phase two does not shorten.
     */
    private int summonTimer = 120;
    private boolean phaseTwo = false;
    /**
     * Windup ticks left for a pending Forge-Slam (0 = none). When it reaches zero the blast resolves.
     */
    private int slamWindup = 0;

    /**
     * Windup left before the lane resolves; like slamWindup, it blocks every other attack while
     * above zero.
     */
    private int flowWindup = 0;
    /**
     * Lane endpoints are captured when the attack begins, so the lane stays where the target stood
     * and stepping out of it during the windup avoids the hit; both return to null after it
     * resolves.
     */
    private class_243 flowFrom, flowTo;

    public Hephaestus(class_1299<? extends Hephaestus> type, class_1937 level) {
        super(type, level);
        method_5971();
        bossEvent.method_5406(true);

        method_6122(class_1268.field_5808, new class_1799(OlympeItems.HEPHAESTUS_HAMMER));
        method_5946(class_1304.field_6173, 0.0F);

        this.field_6194 = 125;
    }


    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918().method_26868(class_5134.field_23716, 320.0).method_26868(class_5134.field_23719, 0.26).method_26868(class_5134.field_23721, 11.0).method_26868(class_5134.field_23724, 12.0).method_26868(class_5134.field_23717, 36.0).method_26868(class_5134.field_23718, 0.85).method_26868(class_5134.field_47760, 1.25);
    }


    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Both tracked values need these defaults before startDivineAnim or divineAnim can write
        // or read them.
        builder.method_56912(DATA_ANIM, (byte) 0);
        builder.method_56912(DATA_ANIM_START, 0);
    }

    public void startDivineAnim(byte anim, int durationTicks) {
        this.field_6011.method_12778(DATA_ANIM, anim);
        // Stores world time rather than field_6012, so divineAnimAge gives the same age on clients
        // that began tracking him late.
        this.field_6011.method_12778(DATA_ANIM_START, (int) this.method_73183().method_8510());
        // A positive duration schedules a reset in the update loop: 26 at field_6012 = 100 clears
        // the animation once field_6012 reaches 126. A duration of 0 leaves it running until
        // another call replaces it.
        this.animEndTick = durationTicks > 0 ? this.field_6012 + durationTicks : -1;
    }

    @Override
    public byte divineAnim() {
        return this.field_6011.method_12789(DATA_ANIM);
    }

    @Override
    public int divineAnimAge() {
        // Ticks since the last startDivineAnim call; a stored start of 5000 with world time 5012
        // gives 12.
        return (int) this.method_73183().method_8510() - this.field_6011.method_12789(DATA_ANIM_START);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));

        this.field_6201.method_6277(2, new class_1366(this, 1.0, true));
        this.field_6201.method_6277(5, new class_1394(this, 0.75));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 24.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(3, DivineCombat.targetOtherDivinity(this));
    }

    /**
     * Divine/boss resistance to incoming damage — scaled by {@link OlympeDifficulty#takenFactor}.
     */
    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        // Only the amount is scaled; the source is passed on unchanged, so the parent's handling
        // of it still applies.
        return super.method_64397(level, source, amount * OlympeDifficulty.takenFactor(source));
    }

    /**
     * His melee hammer blow: sets the target alight and rings the anvil.
     */
    @Override
    public boolean method_6121(class_3218 level, class_1297 target) {
        class_1324 atk = this.method_5996(class_5134.field_23721);
        double base = atk.method_6201();

        // The attack attribute's base is set to the difficulty-scaled value for the parent's hit
        // and restored in the finally block, so an exception in the parent cannot leave his attack
        // permanently scaled.
        atk.method_6192(base * OlympeDifficulty.dealtFactor(target));
        boolean ok;
        try {
            ok = super.method_6121(level, target);
        } finally {
            atk.method_6192(base);
        }
        // Fire and the anvil sound follow only a hit the parent reports as successful, and only on
        // a class_1309 target.
        if (ok && target instanceof class_1309 le) {

            le.method_5639(4.0F);
            level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14833, class_3419.field_15251, 0.8F, 0.8F);
        }
        return ok;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Everything below runs on the server only; clients just run the parent update.
        if (!(this.method_73183() instanceof class_3218 server)) return;
        if (this.method_31481()) return;
        // Expires the current animation by writing id 0 once the end tick set in startDivineAnim
        // has passed.
        if (this.animEndTick >= 0 && this.field_6012 >= this.animEndTick) startDivineAnim((byte) 0, 0);
        // Re-applied on every call with an 80-tick duration, so it stays active for as long as he
        // is updated.
        this.method_6092(new class_1293(class_1294.field_5918, 80, 0, true, false));
        bossEvent.method_5408(this.method_6032() / this.method_6063());
        // Bar viewers are refreshed only when field_6012 is a multiple of 10, while the progress
        // above is set on every call.
        if (this.field_6012 % 10 == 0) DivineBossBars.refresh(this, bossEvent, server);

        // phaseTwo is a one-way latch: with 320 max health it trips at 160 or less, the effects,
        // sound and particles happen once, and later healing does not undo it.
        if (!phaseTwo && this.method_6032() <= this.method_6063() * 0.5F) {
            phaseTwo = true;
            this.method_6092(new class_1293(class_1294.field_5907, 300, 0));
            this.method_6092(new class_1293(class_1294.field_5904, 500, 0));
            server.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14970, class_3419.field_15251, 1.6F, 0.55F);
            server.method_65096(class_2398.field_11240, method_23317(), method_23318() + 1.0, method_23321(), 120, 0.8, 1.0, 0.8, 0.08);
        }

        // An active windup pauses navigation, draws the telegraph and skips every timer below, so
        // no other attack starts or counts down until the blast resolves. Each begin method
        // returns at once, so only one windup is set at a time.
        if (slamWindup > 0) {
            this.method_5942().method_6340();
            DivineMoves.telegraphRing(server, this.method_73189(), SLAM_RANGE * 0.8, class_2398.field_11240);
            if (--slamWindup == 0) resolveForgeSlam(server);
            return;
        }

        if (flowWindup > 0) {
            this.method_5942().method_6340();
            telegraphFlow(server);
            if (--flowWindup == 0) resolveForgeFlow(server);
            return;
        }
        // With no target, or a dead one, no timer moves.
        class_1309 target = this.method_5968();
        if (target == null || !target.method_5805()) return;
        int accel = phaseTwo ? 2 : 1;
        // Checks run in the order slam, lane, ember, and the first two return after firing, so at
        // most one of them starts per call and later timers are not decremented that call. Out of
        // range the slam timer keeps falling below zero, so the slam fires as soon as the target
        // comes within 7 blocks.
        if (--slamTimer <= 0 && this.method_5858(target) <= SLAM_RANGE * SLAM_RANGE) {
            beginForgeSlam(server);
            slamTimer = SLAM_COOLDOWN / accel;
            return;
        }
        // 400 is 20 blocks squared; the lane also needs method_6057 to pass for the target.
        if (--flowTimer <= 0 && this.method_5858(target) <= 400.0 && this.method_6057(target)) {
            beginForgeFlow(server, target);
            flowTimer = FLOW_COOLDOWN / accel;
            return;
        }
        // The ember timer resets even when emberBrand returns early, and this branch does not
        // return, so a summon can follow in the same call.
        if (--emberTimer <= 0) {
            emberBrand(server, target);
            emberTimer = EMBER_COOLDOWN / accel;
        }

        if (phaseTwo && --summonTimer <= 0) {
            summonForgeAutomatons(server);
            summonTimer = SUMMON_COOLDOWN;
        }
    }

    private void beginForgeSlam(class_3218 server) {
        // The animation lasts 26 while the blast lands after the 16-call windup, leaving 10 of
        // follow-through.
        startDivineAnim(ANIM_FORGE_SLAM, 26);
        slamWindup = SLAM_WINDUP;
        DivineMoves.sound(server, this.method_73189(), class_3417.field_14559, 1.2F, 0.6F);
    }

    private void resolveForgeSlam(class_3218 server) {
        DivineMoves.sound(server, this.method_73189(), class_3417.field_15152.comp_349(), 1.1F, 0.8F);
        server.method_65096(class_2398.field_11239, method_23317(), method_23318() + 0.2, method_23321(), 28, 2.5, 0.3, 2.5, 0.04);
        server.method_65096(class_2398.field_11240, method_23317(), method_23318() + 0.1, method_23321(), 90, 3.2, 0.15, 3.2, 0.02);

        // Deals 10 damage, or 14 in phase two, within 5.95 blocks through DivineMoves.nova.
        DivineMoves.nova(this, server, this.method_73189(), SLAM_RANGE * 0.85, phaseTwo ? 14.0F : 10.0F, 0.9, class_2398.field_11240);

        // The burn box is his hitbox grown by 7 horizontally and 1.5 vertically, which is wider
        // than the nova radius, so targets near its edge may be set alight without taking the
        // nova's damage.
        class_238 area = this.method_5829().method_1009(SLAM_RANGE, 1.5, SLAM_RANGE);
        for (class_1309 e : server.method_8390(class_1309.class, area, w -> DivineCombat.isDivineCombatTarget(this, w))) {
            e.method_5639(5.0F);
        }
    }

    private void beginForgeFlow(class_3218 server, class_1309 target) {
        startDivineAnim(ANIM_FORGE_FLOW, 28);
        DivineMoves.face(this, target);

        flowFrom = this.method_73189();
        flowTo = target.method_73189();
        flowWindup = FLOW_WINDUP;
        DivineMoves.sound(server, this.method_73189(), class_3417.field_14991, 1.3F, 0.55F);
    }

    /**
     * Telegraph the straight forge lane on the ground (particles along it) so a side-stepper can read
     * the corridor before it fires.
     */
    private void telegraphFlow(class_3218 server) {
        // The telegraph uses 1.5 particle steps per block, clamped to 8..26, so a 12-block lane
        // gives 18 steps.
        int steps = (int) Math.max(8, Math.min(26, flowFrom.method_1022(flowTo) * 1.5));
        DivineMoves.beam(server, flowFrom.method_1031(0, 0.15, 0), flowTo.method_1031(0, 0.15, 0), class_2398.field_11239, steps);
    }

    private void resolveForgeFlow(class_3218 server) {
        // Nothing happens if no lane was captured.
        if (flowFrom == null || flowTo == null) return;
        DivineMoves.sound(server, flowFrom, class_3417.field_15013, 1.4F, 0.7F);

        // The firing beam is denser: 3 steps per block, clamped to 12..48, so a 12-block lane
        // gives 36 steps.
        int steps = (int) Math.max(12, Math.min(48, flowFrom.method_1022(flowTo) * 3.0));
        DivineMoves.beam(server, flowFrom.method_1031(0, 0.3, 0), flowTo.method_1031(0, 0.3, 0), class_2398.field_11240, steps);

        // The axis-aligned box spanning both ends, padded by 2.25 horizontally and 2 vertically,
        // only narrows the search; the hit test is the segment distance below. From (0,0,0) to
        // (10,0,0), an entity at (5,0,1.5) is 2.25 away squared, within 1.75 squared (3.0625), and
        // takes 9 damage (12 in phase two) plus the burn.
        class_238 corridor = new class_238(flowFrom, flowTo).method_1009(FLOW_WIDTH + 0.5, 2.0, FLOW_WIDTH + 0.5);
        for (class_1309 e : server.method_8390(class_1309.class, corridor, w -> DivineCombat.isDivineCombatTarget(this, w))) {
            if (distToSegmentSq(e.method_73189(), flowFrom, flowTo) <= FLOW_WIDTH * FLOW_WIDTH) {
                DivineMoves.smite(this, server, e, phaseTwo ? 12.0F : 9.0F);
                e.method_5639(6.0F);
            }
        }
        flowFrom = null;
        flowTo = null;
    }

    /**
     * Squared distance from p to the segment a–b: the projection of p onto ab is clamped to u in
     * [0,1], so points beyond either end measure to that endpoint. With a=(0,0,0), b=(10,0,0) and
     * p=(12,3,0), u=1.2 clamps to 1, the closest point is (10,0,0), and the result is 4+9=13.
     */
    private static double distToSegmentSq(class_243 p, class_243 a, class_243 b) {
        class_243 ab = b.method_1020(a);
        double len = ab.method_1027();
        // A segment whose squared length is below 1e-6 is treated as the point a, which avoids
        // dividing by zero.
        double u = len < 1.0E-6 ? 0.0 : Math.max(0.0, Math.min(1.0, p.method_1020(a).method_1026(ab) / len));
        return p.method_1025(a.method_1019(ab.method_1021(u)));
    }

    private void emberBrand(class_3218 server, class_1309 target) {
        // Only eligible targets within 18 blocks (324 squared) are struck; otherwise nothing
        // happens, though the caller still resets the timer.
        if (!DivineCombat.isDivineCombatTarget(this, target)) return;
        if (this.method_5858(target) > 18 * 18) return;
        startDivineAnim(ANIM_EMBER_BRAND, 12);
        DivineMoves.face(this, target);
        // Phase two raises the strike from 5 to 8 damage, the burn from 4 to 7 and the effect
        // amplifier from 0 to 1; the effect lasts 60.
        DivineMoves.smite(this, server, target, phaseTwo ? 8.0F : 5.0F);
        target.method_5639(phaseTwo ? 7.0F : 4.0F);
        target.method_6092(new class_1293(class_1294.field_5909, 60, phaseTwo ? 1 : 0));
        DivineMoves.sound(server, target.method_73189(), class_3417.field_15013, 0.9F, 0.9F);
        server.method_65096(class_2398.field_27783, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 35, 0.35, 0.6, 0.35, 0.03);
    }

    private void summonForgeAutomatons(class_3218 server) {
        startDivineAnim(ANIM_SUMMON, 24);
        DivineMoves.sound(server, this.method_73189(), class_3417.field_15193, 1.2F, 0.6F);
        // Particles appear at each entity DivineMoves.summon returns, and none if the collection
        // it returns is empty.
        for (class_1545 m : DivineMoves.summon(this, server, class_1299.field_6099, 2, 6.0, null)) {
            server.method_65096(class_2398.field_11240, m.method_23317(), m.method_23318() + 0.8, m.method_23321(), 24, 0.3, 0.5, 0.3, 0.02);
            server.method_65096(class_2398.field_11239, m.method_23317(), m.method_23318() + 0.4, m.method_23321(), 6, 0.2, 0.2, 0.2, 0.02);
        }
    }

    @Override
    protected void method_6099(class_3218 level, class_1282 source, boolean hitByPlayer) {
        super.method_6099(level, source, hitByPlayer);

        // The hammer is dropped on top of the parent's drops, except while AsceticOath reports the
        // oath active for the level.
        if (!AsceticOath.isActive(level)) {
            this.method_5775(level, new class_1799(OlympeItems.HEPHAESTUS_HAMMER));
        }
    }


    @Override
    public void method_6078(class_1282 source) {
        // Off the server, only the bar's method_14094 runs before the parent; recording the
        // defeat, dismissing summons and the effects happen on the server only.
        if (!(this.method_73183() instanceof class_3218 server)) {
            bossEvent.method_14094();
            super.method_6078(source);
            return;
        }
        // A defeat is recorded only for a death that DivineCombat.slainByPlayer accepts, so any
        // other death leaves isDefeated false and the encounter can spawn him again.
        if (DivineCombat.slainByPlayer(this, source)) HephaestusEncounter.markDefeated(server);

        DivineMoves.dismissSummons(server, this);
        server.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14665, class_3419.field_15251, 1.4F, 0.7F);
        server.method_65096(class_2398.field_11237, method_23317(), method_23318() + 1.0, method_23321(), 90, 0.8, 1.1, 0.8, 0.08);
        DivineBossBars.drop(server.method_8503(), bossEvent);
        bossEvent.method_14094();
        super.method_6078(source);
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Removal without death also releases the bar through DivineBossBars.drop on the server;
        // method_14094 then runs on every side.
        if (this.method_73183() instanceof class_3218 server) DivineBossBars.drop(server.method_8503(), bossEvent);
        bossEvent.method_14094();
        super.method_5650(reason);
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }
}
