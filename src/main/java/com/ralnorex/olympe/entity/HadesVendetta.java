/*
 * Runs the skull-offering vendetta once a second: while players are online, no world manager run
 * is active and a marker block sits below the altar, it repairs the altar, redirects the
 * vendetta's fighters, dismisses withers left without their Hades, and then takes a skull found
 * above the altar. Taking the offering picks the nearest player within twelve blocks as champion,
 * consumes the skull, summons Hades with the withers only if no Hades is alive, and teleports the
 * champion to the arena entry. VENDETTA_TAG binds the vendetta's Hades and withers together;
 * isActive, onPlayerDeath and the cleanup steps all find them by that tag inside the domain
 * bounds. DivineCombat also reads the tag to shield the vendetta withers from divine damage.
 */
package com.ralnorex.olympe.entity;

import com.ralnorex.olympe.world.OlympeMap;
import com.ralnorex.olympe.world.OlympeWorldManager;

import java.util.List;
import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1528;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_8113;
import net.minecraft.server.MinecraftServer;

/**
 * Hades' vendetta: a skull laid on the altar summons Hades with
 * two withers and sends the nearest player into the arena. The
 * vendetta ends when the last living player in the underworld dies.
 */
public final class HadesVendetta {
    /**
     * Tag carried by the vendetta's Hades and its withers.
     */
    public static final String VENDETTA_TAG = "olympe_vendetta";
    /**
     * Marks the label entities that healAltar deletes within two blocks of the altar.
     */
    public static final String TEXT_TAG = "olympe_vendetta_text";
    /**
     * summonVendetta puts wither 0 on the minus-x side and every later index on the plus-x side,
     * so only two distinct positions exist.
     */
    private static final int JAILERS = 2;

    /**
     * Counts ticks so the vendetta is checked once a second.
     */
    private static int slowTick = 0;

    private HadesVendetta() {
    }

    /** Where the skull offering is placed, two blocks above the altar. */
    private static class_2338 skullPos() {
        return OlympeMap.vendettaAltar().method_10086(2);
    }

    /** Repairs the altar, keeps the vendetta's targets and takes an offered skull. */
    public static void tick(MinecraftServer server) {
        // Pre-incremented, so the first check runs on the twentieth call.
        if (++slowTick % 20 != 0) return;

        class_3218 level = server.method_30002();
        if (level.method_18456().isEmpty()) return;
        // Nothing happens while the world manager is running.
        if (OlympeWorldManager.get().isRunning()) return;

        class_2338 base = OlympeMap.vendettaAltar();
        // The column checked is x = 0 at the altar's height minus one and the altar's z, not
        // directly under the altar; without that block the whole tick, repairs included, is
        // skipped.
        if (!level.method_8320(new class_2338(0, base.method_10264() - 1, base.method_10260()))
                .method_27852(class_2246.field_10205)
        ) return;

        // Repairs, retargeting and orphan cleanup run every second whether or not a skull is
        // present; the offering is handled last.
        healAltar(level, base);
        babysitTargets(level);
        dismissOrphanJailers(level);

        // heal never overwrites this same block type on the altar's two blocks, and the offering
        // is looked for two blocks up.
        if (level.method_8320(skullPos()).method_27852(class_2246.field_10177)) {
            acceptOffering(level);
        }
    }

    /** Whether a living vendetta Hades is in the domain. */
    public static boolean isActive(class_3218 level) {
        // Only a Hades carrying VENDETTA_TAG counts, so a Hades summoned by HadesEncounter never
        // makes the vendetta active.
        return !level.method_8390(
                OlympianBoss.class,
                OlympianBossEncounter.domainBounds(),
                e -> e.method_5805() && e.method_5752().contains(VENDETTA_TAG)
        ).isEmpty();
    }

    /**
     * Only broadcasts the win message to all players; no entity or counter is changed here.
     */
    public static void onVendettaWon(class_3218 level) {
        level.method_8503().method_3760().method_43514(
                class_2561.method_43471("olympe.vendetta.won")
                        .method_27692(class_124.field_1064),
                false
        );
    }

    /**
     * When the last living player in the underworld dies during a
     * vendetta, its Hades and withers vanish and the vendetta ends.
     */
    public static void onPlayerDeath(class_3218 level, class_3222 dead) {
        // Deaths outside an active vendetta or outside the underworld are ignored.
        if (!isActive(level)) return;
        if (!OlympeMap.inUnderworld(
                dead.method_23317(), dead.method_23318(), dead.method_23321()
        )) return;

        // Another living, non-spectator player is still in the
        // underworld: the vendetta goes on.
        for (class_3222 p : level.method_18456()) {
            // The dead player is skipped explicitly, and any other living non-spectator still in
            // the underworld keeps the vendetta going.
            if (p != dead && p.method_5805() && !p.method_7325()
                    && OlympeMap.inUnderworld(
                    p.method_23317(), p.method_23318(), p.method_23321()
            )) return;
        }

        // Both loops discard only tagged, living entities in the domain, each after a burst of
        // particles at its position.
        class_238 domain = OlympianBossEncounter.domainBounds();
        for (OlympianBoss king : level.method_8390(
                OlympianBoss.class,
                domain,
                e -> e.method_5805() && e.method_5752().contains(VENDETTA_TAG)
        )) {
            level.method_65096(
                    class_2398.field_23114,
                    king.method_23317(), king.method_23318() + 1.5, king.method_23321(),
                    60, 0.8, 1.2, 0.8, 0.05
            );
            king.method_31472();
        }
        for (class_1528 jailer : level.method_8390(
                class_1528.class,
                domain,
                e -> e.method_5805() && e.method_5752().contains(VENDETTA_TAG)
        )) {
            level.method_65096(
                    class_2398.field_23114,
                    jailer.method_23317(), jailer.method_23318() + 1.2, jailer.method_23321(),
                    50, 0.7, 0.9, 0.7, 0.05
            );
            jailer.method_31472();
        }
        level.method_8503().method_3760().method_43514(
                class_2561.method_43471(
                        "olympe.vendetta.extinguished"
                ).method_27692(class_124.field_1064),
                false
        );
    }

    private static void acceptOffering(class_3218 level) {
        // Returning before anything is removed leaves the skull on the altar, so the offering is
        // retried the next second.
        if (!OlympianBossEncounter.coreEntitiesReady(level)) {
            // The offering stays in place until the core entities are ready.
            return;
        }
        class_2338 skull = skullPos();
        // The nearest non-spectator player within twelve blocks of the
        // skull becomes the champion.
        class_3222 champion = null;
        // The bound is a squared distance, 12 × 12 = 144: a player 10 blocks away gives 100 and
        // qualifies, one 13 blocks away gives 169 and does not; the strict comparison keeps the
        // earlier player on a tie.
        double best = 12.0 * 12.0;
        for (class_3222 p : level.method_18456()) {
            if (p.method_7325()) continue;
            double d = p.method_5649(
                    skull.method_10263() + 0.5,
                    skull.method_10264() + 0.5,
                    skull.method_10260() + 0.5
            );
            if (d < best) {
                best = d;
                champion = p;
            }
        }
        // With no one close enough the skull stays and the search repeats next second.
        if (champion == null) return;

        // The skull is removed before summoning so a single offering is consumed only once.
        level.method_8650(skull, false);
        level.method_65096(
                class_2398.field_23114,
                skull.method_10263() + 0.5, skull.method_10264() + 0.5,
                skull.method_10260() + 0.5,
                60, 0.4, 0.6, 0.4, 0.04
        );
        level.method_43128(
                null,
                skull.method_10263() + 0.5, skull.method_10264(), skull.method_10260() + 0.5,
                class_3417.field_14792,
                class_3419.field_15245,
                1.2f, 0.65f
        );

        // Hades manifests only if he is not already abroad.
        if (level.method_8390(
                OlympianBoss.class,
                OlympianBossEncounter.domainBounds(),
                e -> e.method_5805()
                        && e.profile() == OlympianBossProfile.HADES
        ).isEmpty()) {
            // When any living Hades is already in the domain, no vendetta starts, yet the skull is
            // still consumed and the champion is still sent to the arena.
            summonVendetta(level);
        }

        // The champion is sent to the arena entry.
        class_2338 entry = OlympeMap.arenaEntry();
        // The champion lands at the centre of the entry block facing yaw 180, pitch 0.
        champion.method_48105(
                level,
                entry.method_10263() + 0.5, entry.method_10264(), entry.method_10260() + 0.5,
                Set.of(), 180f, 0f, true
        );
        // These title packets go to the champion alone, unlike HadesEncounter, which addresses
        // every underworld player.
        champion.field_13987.method_14364(
                new class_5905(
                        10, 60, 20
                )
        );
        champion.field_13987.method_14364(
                new class_5903(
                        class_2561.method_43471(
                                "olympe.vendetta.subtitle"
                        ).method_27692(
                                class_124.field_1080
                        )
                )
        );
        champion.field_13987.method_14364(
                new class_5904(
                        class_2561.method_43471(
                                "olympe.vendetta.title"
                        ).method_27695(
                                class_124.field_1064,
                                class_124.field_1067
                        )
                )
        );
        level.method_43128(
                null,
                entry.method_10263() + 0.5, entry.method_10264(), entry.method_10260() + 0.5,
                class_3417.field_14716,
                class_3419.field_15248,
                0.7f, 0.5f
        );
    }

    /** Hades at the arena spawn, flanked by two withers. */
    private static void summonVendetta(class_3218 level) {
        class_2338 spawn = OlympeMap.arenaBossSpawn();
        OlympianBoss hades = OlympianBossEncounter.spawn(
                level, OlympianBossProfile.HADES, spawn);
        hades.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0f, 0f);
        hades.method_5847(0f);
        // Tagging makes this Hades count for isActive and for the cleanup and retargeting loops.
        hades.method_5780(VENDETTA_TAG);

        for (int i = 0; i < JAILERS; i++) {
            class_1528 jailer = class_1299.field_6119.method_5883(
                    level, class_3730.field_16467
            );
            // A wither that fails to be created is skipped, so fewer than JAILERS may appear.
            if (jailer == null) continue;
            // For i = 0, side is -1: x = spawn x + 0.5 − 8 = spawn x − 7.5 with yaw −25; for i =
            // 1, x = spawn x + 8.5 with yaw 25. Both sit 4 blocks up and 6.5 blocks along z.
            int side = (i == 0) ? -1 : 1;
            jailer.method_5808(
                    spawn.method_10263() + 0.5 + 8.0 * side, spawn.method_10264() + 4.0,
                    spawn.method_10260() + 6.5, side * 25f, 0f
            );
            jailer.method_5780(VENDETTA_TAG);
            jailer.method_5971();
            level.method_8649(jailer);
        }
    }

    /**
     * Keep the vendetta's fighters off each other: a wither aiming
     * at a boss, or the vendetta Hades aiming at a wither, is turned
     * to the nearest living player in the underworld.
     */
    private static void babysitTargets(class_3218 level) {
        class_238 domain = OlympianBossEncounter.domainBounds();
        for (class_1528 jailer : level.method_8390(
                class_1528.class,
                domain,
                e -> e.method_5805() && e.method_5752().contains(VENDETTA_TAG)
        )) {
            // A tagged wither aimed at any OlympianBoss, vendetta or not, is redirected.
            if (jailer.method_5968() instanceof OlympianBoss) {
                jailer.method_5980(nearestUnderworldPlayer(level, jailer));
            }
        }

        for (OlympianBoss king : level.method_8390(
                OlympianBoss.class,
                domain,
                e -> e.method_5805() && e.method_5752().contains(VENDETTA_TAG)
        )) {
            // Only the tagged Hades is corrected, but aiming at any wither, tagged or not,
            // triggers it.
            if (king.method_5968() instanceof class_1528) {
                king.method_5980(nearestUnderworldPlayer(level, king));
            }
        }
    }

    /**
     * Compares squared distances from the given entity; starting at Double.MAX_VALUE lets the
     * first qualifying player win, ties keep the earlier one, and it returns null when no living
     * non-spectator is in the underworld, which the callers pass on as the new target.
     */
    private static class_3222 nearestUnderworldPlayer(
            class_3218 level,
            class_1309 from
    ) {
        class_3222 prey = null;
        double best = Double.MAX_VALUE;
        for (class_3222 p : level.method_18456()) {
            if (!p.method_7325() && p.method_5805()
                    && OlympeMap.inUnderworld(
                    p.method_23317(), p.method_23318(), p.method_23321()
            )) {
                double d = p.method_5858(from);
                if (d < best) {
                    best = d;
                    prey = p;
                }
            }
        }
        return prey;
    }

    /**
     * Vendetta withers left without a living vendetta Hades vanish.
     */
    private static void dismissOrphanJailers(class_3218 level) {
        class_238 domain = OlympianBossEncounter.domainBounds();
        List<class_1528> jailers = level.method_8390(
                class_1528.class,
                domain,
                e -> e.method_5805() && e.method_5752().contains(VENDETTA_TAG)
        );
        // Checking for withers first avoids the Hades query on the common case where none exist.
        if (jailers.isEmpty()) return;
        if (isActive(level)) return;

        for (class_1528 jailer : jailers) {
            level.method_65096(
                    class_2398.field_23114,
                    jailer.method_23317(), jailer.method_23318() + 1.2, jailer.method_23321(),
                    50, 0.7, 0.9, 0.7, 0.05
            );
            jailer.method_31472();
        }
        // One sound plays at the fixed point (0.5, −30, 0.5) per batch of dismissed withers, not
        // one per wither.
        level.method_43128(
                null,
                0.5, -30.0, 0.5,
                class_3417.field_15136,
                class_3419.field_15251,
                0.7f, 0.6f
        );
    }

    /**
     * Restores the altar's two blocks, clears stray blocks beside it
     * and removes the text labels around it.
     */
    private static void healAltar(class_3218 level, class_2338 base) {
        // The altar block and the one above it are restored; a skull-type block in either spot is
        // left alone.
        heal(level, base, class_2246.field_22423.method_9564());
        heal(
                level,
                base.method_10084(),
                class_2246.field_23876.method_9564()
        );
        // Only this one block type is cleared from the two neighbours; anything else beside the
        // altar stays.
        if (level.method_8320(base.method_10067()).method_27852(class_2246.field_22110)) {
            level.method_8650(base.method_10067(), false);
        }
        if (level.method_8320(base.method_10078()).method_27852(class_2246.field_22110)) {
            level.method_8650(base.method_10078(), false);
        }
        // The label sweep is skipped unless the level's check on the altar's chunk position
        // passes; the block repairs above have already run.
        if (!level.method_37116(class_1923.method_37232(base))) return;
        // The altar's one-block box grown by 2 on every side gives a 5 × 5 × 5 search volume.
        List<class_8113.class_8123> labels =
                level.method_18023(
                        class_1299.field_42457,
                        new class_238(base).method_1014(2.0),
                        t -> t.method_5752().contains(TEXT_TAG)
                );
        for (class_8113.class_8123 label : labels) {
            label.method_31472();
        }
    }

    private static void heal(
            class_3218 level,
            class_2338 pos,
            class_2680 expected
    ) {
        class_2680 current = level.method_8320(pos);
        // Matching is by block type, not exact state, so a correct block in any state is kept;
        // only a different block is replaced with the expected default state.
        if (!current.method_27852(expected.method_26204())
                && !current.method_27852(class_2246.field_10177)) {
            level.method_8501(pos, expected);
        }
    }
}
