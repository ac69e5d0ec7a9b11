package com.ralnorex.olympe.entity;

import com.ralnorex.olympe.entity.moves.DivineMoves;
import com.ralnorex.olympe.entity.moves.GodMoves;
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
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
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
 * Un dieu de la tour décrit par son {@link OlympianBossProfile} : statistiques, couleur de barre,
 * arme tenue et lâchée. Il se bat au corps à corps avec ses objectifs d'IA ; Aphrodite et Apollon
 * y ajoutent leurs attaques spéciales ({@link GodMoves}). Sous la moitié de sa vie il passe en
 * phase deux.
 */
public class OlympianBoss extends class_1588 implements DivineAnimated {

    /**
     * Animation id and start tick, synced like the other gods'. The ids are the move set's own;
     * 0 is idle.
     */
    private static final class_2940<Byte> DATA_ANIM =
            class_2945.method_12791(OlympianBoss.class, class_2943.field_13319);
    private static final class_2940<Integer> DATA_ANIM_START =
            class_2945.method_12791(OlympianBoss.class, class_2943.field_13327);

    /** Follow range of every tower god; the profile gives the rest. */
    private static final double FOLLOW_RANGE = 40.0;

    private final OlympianBossProfile profile;
    /** One instance per boss: the move set keeps its own cooldowns. */
    private final GodMoves moves;
    private final class_3213 bossEvent;
    /**
     * Latched once at half health and never cleared. Health is synced, so the client latches it
     * too and the renderer can read it.
     */
    private boolean phaseTwo = false;
    /** Tick at which the current animation returns to idle, or -1. */
    private int animEndTick = -1;

    public OlympianBoss(class_1299<? extends OlympianBoss> type, class_1937 level, OlympianBossProfile profile) {
        super(type, level);
        this.profile = profile;
        this.moves = GodMoves.forProfile(profile);
        this.bossEvent = new class_3213(class_2561.method_43471(profile.translationKey()),
                profile.barColor(), class_1259.class_1261.field_5795);
        this.method_5971();
        bossEvent.method_5406(true);
        // The weapon is held with a zero drop chance: method_6099 drops it, unless the Ascetic
        // Oath is active.
        this.method_6122(class_1268.field_5808, new class_1799(profile.weapon()));
        this.method_5946(class_1304.field_6173, 0.0F);
        // 25 experience per tier: 25 for Hestia, 325 for Hades.
        this.field_6194 = (int) (profile.tier() * 25);
    }

    /** Default attributes of a tower god, from its profile. */
    public static class_5132.class_5133 createAttributes(OlympianBossProfile profile) {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, profile.maxHealth())
                .method_26868(class_5134.field_23719, profile.speed())
                .method_26868(class_5134.field_23721, profile.attack())
                .method_26868(class_5134.field_23717, FOLLOW_RANGE)
                .method_26868(class_5134.field_23724, profile.armor())
                .method_26868(class_5134.field_23718, profile.knockbackResistance())
                .method_26868(class_5134.field_47760, profile.scale());
    }

    public OlympianBossProfile profile() { return profile; }

    public boolean phaseTwo() { return phaseTwo; }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_ANIM, (byte) 0);
        builder.method_56912(DATA_ANIM_START, 0);
    }

    /** Start a one-shot animation. A duration of 0 or less keeps it until the next call. */
    public void startDivineAnim(byte id, int durationTicks) {
        this.field_6011.method_12778(DATA_ANIM, id);
        this.field_6011.method_12778(DATA_ANIM_START, (int) this.method_73183().method_8510());
        this.animEndTick = durationTicks > 0 ? this.field_6012 + durationTicks : -1;
    }

    @Override
    public byte divineAnim() { return this.field_6011.method_12789(DATA_ANIM); }

    @Override
    public int divineAnimAge() { return (int) this.method_73183().method_8510() - this.field_6011.method_12789(DATA_ANIM_START); }

    @Override
    protected void method_5959() {
        // Runs from the super constructor, before the profile is set: the goals must not read it.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.0, true));
        this.field_6201.method_6277(5, new class_1394(this, 0.85));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 24.0F));
        this.field_6201.method_6277(7, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(3, DivineCombat.targetOtherDivinity(this));
    }

    /** Les dégâts subis sont ajustés par la difficulté choisie. */
    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        return super.method_64397(level, source, amount * OlympeDifficulty.takenFactor(source));
    }

    /** Le coup de mêlée, ajusté par la difficulté de la cible. */
    @Override
    public boolean method_6121(class_3218 level, class_1297 target) {
        class_1324 attack = this.method_5996(class_5134.field_23721);
        double base = attack.method_6201();
        // Scaled for this one hit only; finally restores the base so the factor never compounds.
        attack.method_6192(base * OlympeDifficulty.dealtFactor(target));
        try {
            return super.method_6121(level, target);
        } finally {
            attack.method_6192(base);
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Read on both sides (health is synced); the buffs below are server-only.
        boolean enteringPhaseTwo = !phaseTwo && this.method_6032() <= this.method_6063() * 0.5F;
        if (enteringPhaseTwo) phaseTwo = true;
        if (!(this.method_73183() instanceof class_3218 level)) return;
        if (this.method_31481()) return;

        if (this.animEndTick >= 0 && this.field_6012 >= this.animEndTick) startDivineAnim((byte) 0, 0);

        bossEvent.method_5408(this.method_6032() / this.method_6063());
        if (this.field_6012 % 10 == 0) DivineBossBars.refresh(this, bossEvent, level);

        // Phase deux : résistance et force, annoncées par un son et une gerbe de particules.
        if (enteringPhaseTwo) {
            this.method_6092(new class_1293(class_1294.field_5907, 400, 0));
            this.method_6092(new class_1293(class_1294.field_5910, 500, 0));
            level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14703, class_3419.field_15251, 1.2F, 1.2F);
            level.method_65096(class_2398.field_11207, this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
                    80, 0.6, 1.0, 0.6, 0.08);
        }

        // The move set only plays against a living target; without one its timers hold.
        class_1309 target = this.method_5968();
        if (target != null && target.method_5805()) moves.serverTick(this, level, target);
    }

    @Override
    protected void method_6099(class_3218 level, class_1282 source, boolean hitByPlayer) {
        super.method_6099(level, source, hitByPlayer);
        if (!AsceticOath.isActive(level)) {
            this.method_5775(level, new class_1799(profile.weapon()));
        }
    }

    @Override
    public void method_6078(class_1282 source) {
        if (this.method_73183() instanceof class_3218 level) {
            // Only a player's kill breaks the floor's seal; any other death lets the god return.
            if (DivineCombat.slainByPlayer(this, source)) {
                OlympianBossEncounter.markDefeated(level, profile);
                // The vendetta's Hades carries its tag; slaying him wins the vendetta.
                if (profile == OlympianBossProfile.HADES && this.method_5752().contains(HadesVendetta.VENDETTA_TAG)) {
                    HadesVendetta.onVendettaWon(level);
                }
            }
            DivineMoves.dismissSummons(level, this);
            level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14665, class_3419.field_15251, 1.4F, 0.8F);
            level.method_65096(class_2398.field_11207, this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
                    120, 0.7, 1.2, 0.7, 0.12);
            DivineBossBars.drop(level.method_8503(), bossEvent);
        }
        bossEvent.method_14094();
        super.method_6078(source);
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Removal without death drops the bar too, so it does not linger on screens.
        if (this.method_73183() instanceof class_3218 level) DivineBossBars.drop(level.method_8503(), bossEvent);
        bossEvent.method_14094();
        super.method_5650(reason);
    }

    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_15115; }

    @Override
    protected class_3414 method_6002() { return class_3417.field_14904; }
}
