/*
 * Checks the one-off easter eggs once every 20 server ticks for players in the level returned by
 * method_30002, and reacts to a sheep hit through onSheepSlashed. Each egg is one bit of a
 * per-player score in the EGGS_OBJECTIVE objective: has() tests the bit, and grant() ORs it in,
 * creating the objective on first use. A title, message or effect is sent only while that bit is
 * still unset. The Sisyphus check reads the deaths objective owned by OlympeHud without creating a
 * score. Charon drops are handled after the player loop and do not depend on who threw them.
 */
package com.ralnorex.olympe.player;

import net.minecraft.server.MinecraftServer;

/**
 * Œufs de Pâques dispersés dans la progression :
 * <ul>
 *   <li>altitude &gt; 290 dans l'overworld → titre d'Icare, brûlé par le soleil ;</li>
 *   <li>10 morts dans l'ascension → titre de Sisyphe ;</li>
 *   <li>objet jeté dans la lave du Styx → Charon prend l'obole et accorde un effet
 *       au joueur le plus proche ;</li>
 *   <li>mouton frappé → pelage rouge (voir {@link #onSheepSlashed}).</li>
 * </ul>
 * Chaque œuf n'est validé qu'une fois par joueur via un bitfield stocké dans un
 * scoreboard interne ({@value EGGS_OBJECTIVE}).
 */
public final class OlympeEasterEggs {

    public static final String EGGS_OBJECTIVE = "olympe_eggs";

    /**
     * Distinct powers of two let the three eggs share one score: a player holding the Icarus and
     * sheep eggs has 1 | 4 = 5, and has(player, 2) then tests 5 & 2 = 0, which is not yet earned.
     */
    private static final int BIT_ICARE = 1;
    private static final int BIT_SISYPHE = 2;
    private static final int BIT_MOUTON = 4;

    /** Altitude au-delà de laquelle l'œuf d'Icare se déclenche. */
    private static final double ALTITUDE_ICARE = 290.0;

    /** Zone du Styx où Charon prend les oboles jetées. */
    private static final net.minecraft.class_238 STYX = new net.minecraft.class_238(
            -28, -36, -28, 28, -30, 28);

    private OlympeEasterEggs() {}

    // ========================================================================
    //  Tick (1 Hz) — altitude, morts + Charon
    // ========================================================================

    public static void tick(MinecraftServer server) {
        // Only ticks that are a multiple of 20 run the checks, so a drop that lands in between can
        // wait up to 19 ticks before Charon takes it.
        if (server.method_3780() % 20 != 0) return;
        net.minecraft.class_3218 level = server.method_30002();

        for (net.minecraft.class_3222 player : server.method_3760().method_14571()) {
            // Players in any other level are skipped, so altitude and deaths only count while they
            // are in this level.
            if (player.method_51469() != level) continue;
            net.minecraft.class_1934 mode = player.field_13974.method_14257();
            // Players in this game mode cannot earn the Icarus or Sisyphus eggs, but the Charon
            // search below still considers them as payers.
            if (mode == net.minecraft.class_1934.field_9219) continue;

            // --- Hybris d'Icare : au-dessus de Y 290 ---
            if (player.method_23318() > ALTITUDE_ICARE && !has(player, BIT_ICARE)) {
                // The bit is set before the title is sent, so the egg fires on the first check
                // above 290 and never again, even if the player stays up there.
                grant(player, BIT_ICARE);
                title(player,
                        net.minecraft.class_2561.method_43471("olympe.egg.icarus_title")
                                .method_27695(net.minecraft.class_124.field_1054, net.minecraft.class_124.field_1067),
                        net.minecraft.class_2561.method_43471("olympe.egg.icarus_subtitle")
                                .method_27692(net.minecraft.class_124.field_1065));
                // Only these two game modes receive the 2.0 burn; every other mode that gets this
                // far still sees the title and hears the sound.
                if (mode == net.minecraft.class_1934.field_9215
                        || mode == net.minecraft.class_1934.field_9216) {
                    player.method_5639(2.0F); // brûlé par le soleil
                }
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        net.minecraft.class_3417.field_14970, net.minecraft.class_3419.field_15248,
                        0.8F, 0.7F);
            }

            // --- Sisyphe : 10 morts dans l'ascension ---
            if (!has(player, BIT_SISYPHE) && deathsOf(player) >= 10) {
                grant(player, BIT_SISYPHE);
                title(player,
                        net.minecraft.class_2561.method_43471("olympe.egg.sisyphus_title")
                                .method_27695(net.minecraft.class_124.field_1080, net.minecraft.class_124.field_1067),
                        net.minecraft.class_2561.method_43471("olympe.egg.sisyphus_subtitle")
                                .method_27692(net.minecraft.class_124.field_1068));
            }
        }

        // --- Charon : les oboles jetées dans la lave du Styx ---
        for (net.minecraft.class_1542 drop : level.method_8390(net.minecraft.class_1542.class, STYX,
                e -> e.method_5805() && e.method_5771()
                        && (e.method_6983().method_31574(net.minecraft.class_1802.field_8397)
                        || e.method_6983().method_31574(net.minecraft.class_1802.field_8695)))) {
            // The nearest player, by squared distance, within the drop's box grown by 16 in every
            // direction; the search ignores game mode, and payer is null when nobody is in range.
            net.minecraft.class_3222 payer = level.method_8390(net.minecraft.class_3222.class,
                            drop.method_5829().method_1014(16.0), p -> true).stream()
                    .min((a, b) -> Double.compare(a.method_5858(drop), b.method_5858(drop)))
                    .orElse(null);
            // The drop is removed before the payer test, so an obole with nobody nearby is still
            // consumed without any effect. Removing it also keeps it from matching again one
            // second later.
            drop.method_31472();
            level.method_65096(net.minecraft.class_2398.field_23114,
                    drop.method_23317(), drop.method_23318() + 0.5, drop.method_23321(),
                    20, 0.4, 0.6, 0.4, 0.03);
            if (payer != null) {
                // Obole acceptée : effet accordé au joueur le plus proche
                payer.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5918, 1800, 0));
                payer.method_64398(net.minecraft.class_2561.method_43471("olympe.egg.charon")
                        .method_27695(net.minecraft.class_124.field_1062, net.minecraft.class_124.field_1056));
                level.method_43128(null, drop.method_23317(), drop.method_23318(), drop.method_23321(),
                        net.minecraft.class_3417.field_23060.comp_349(),
                        net.minecraft.class_3419.field_15248, 1.0F, 0.7F);
            }
        }
    }

    // ========================================================================
    //  Mouton d'Arès : laine rouge
    // ========================================================================

    public static void onSheepSlashed(net.minecraft.class_3222 player, net.minecraft.class_1472 sheep) {
        // The colour changes on every hit, but the bit and the message come only with the first
        // hit for this player.
        sheep.method_6631(net.minecraft.class_1767.field_7964);
        if (!has(player, BIT_MOUTON)) {
            grant(player, BIT_MOUTON);
            player.method_64398(
                    net.minecraft.class_2561.method_43471("olympe.egg.ares_sheep")
                            .method_27695(net.minecraft.class_124.field_1079, net.minecraft.class_124.field_1056));
        }
    }

    // ========================================================================
    //  Helpers
    // ========================================================================

    private static void title(net.minecraft.class_3222 player,
                              net.minecraft.class_2561 main, net.minecraft.class_2561 sub) {
        // The timing values (8, 50, 15) are sent before the main text and the subtitle that
        // follow.
        player.field_13987.method_14364(new net.minecraft.class_5905(8, 50, 15));
        player.field_13987.method_14364(new net.minecraft.class_5904(main));
        player.field_13987.method_14364(new net.minecraft.class_5903(sub));
    }

    /** Lecture passive via method_55430 pour ne pas créer de score. */
    private static int deathsOf(net.minecraft.class_3222 player) {
        // Returns 0 when the deaths objective does not exist yet or the player has no score.
        // Reading through method_55430 never creates an entry.
        net.minecraft.class_269 sb = player.method_51469().method_14170();
        net.minecraft.class_266 deaths = sb.method_1170(OlympeHud.DEATHS_OBJECTIVE);
        if (deaths == null) return 0;
        net.minecraft.class_9013 info = sb.method_55430(player, deaths);
        return info == null ? 0 : info.method_55397();
    }

    /**
     * A missing objective or missing score both mean no egg has been earned yet.
     */
    private static boolean has(net.minecraft.class_3222 player, int bit) {
        net.minecraft.class_269 sb = player.method_51469().method_14170();
        net.minecraft.class_266 obj = sb.method_1170(EGGS_OBJECTIVE);
        if (obj == null) return false;
        net.minecraft.class_9013 info = sb.method_55430(player, obj);
        return info != null && (info.method_55397() & bit) != 0;
    }

    private static void grant(net.minecraft.class_3222 player, int bit) {
        net.minecraft.class_269 sb = player.method_51469().method_14170();
        net.minecraft.class_266 obj = sb.method_1170(EGGS_OBJECTIVE);
        if (obj == null) {
            obj = sb.method_1168(EGGS_OBJECTIVE, net.minecraft.class_274.field_1468,
                    net.minecraft.class_2561.method_43471("olympe.egg.objective"),
                    net.minecraft.class_274.class_275.field_1472, false, null);
        }
        // method_1180 gets or creates the score, and the OR keeps bits already set: from 1,
        // granting 4 gives 5, and granting the same bit again leaves the value unchanged.
        net.minecraft.class_9014 score = sb.method_1180(player, obj);
        score.method_55410(score.method_55409() | bit);
    }
}
