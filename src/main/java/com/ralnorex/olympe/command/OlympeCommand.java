/*
 * Registers the /olympe command tree and the standalone /nv command with Brigadier, mapping each
 * literal subcommand to a static handler that returns 1 on success and 0 when it refuses or finds
 * failures. Apart from difficulty, each /olympe subcommand is wrapped by op(), so only sources
 * that pass its requirement can see or run it. Handlers that touch tower state read the server's
 * method_30002 level and go through OlympeWorldManager, TowerProgression, OlympeMap and
 * OlympeVerifier. unlock and reset both change defeat flags first and then call
 * TowerProgression.purgeSeals. reset also removes god entities, Artemis among them, from that
 * level.
 */
package com.ralnorex.olympe.command;

import com.ralnorex.olympe.Olympe;
import com.ralnorex.olympe.cinematic.OpeningCinematic;
import com.ralnorex.olympe.entity.Artemis;
import com.ralnorex.olympe.entity.Athena;
import com.ralnorex.olympe.entity.Hephaestus;
import com.ralnorex.olympe.entity.OlympianBoss;
import com.ralnorex.olympe.player.OlympeDifficulty;
import com.ralnorex.olympe.progression.TowerProgression;
import com.ralnorex.olympe.world.OlympeMap;
import com.ralnorex.olympe.world.OlympeVerifier;
import com.ralnorex.olympe.world.OlympeWorldManager;
import com.ralnorex.olympe.world.Pantheon;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Set;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

/** The /olympe subcommands (setup, verification and debug) and /nv. */
public final class OlympeCommand {

    private OlympeCommand() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        LiteralArgumentBuilder<class_2168> root = class_2170.method_9247("olympe");

        // One child literal is added per OlympeDifficulty constant, named by its commandKey(), so
        // adding a constant adds its subcommand with no other change here. The bare node only
        // re-opens the picker and changes nothing.
        LiteralArgumentBuilder<class_2168> difficulty = class_2170.method_9247("difficulty")
                .executes(OlympeCommand::difficultyPrompt);
        for (OlympeDifficulty d : OlympeDifficulty.values()) {
            // Each iteration captures its own d, so each lambda sets the difficulty it was built
            // for.
            difficulty.then(class_2170.method_9247(d.commandKey())
                    .executes(ctx -> difficultySet(ctx, d)));
        }
        root.then(difficulty);

        root.then(op(class_2170.method_9247("generate")).executes(OlympeCommand::generate));
        root.then(op(class_2170.method_9247("status")).executes(OlympeCommand::status));
        root.then(op(class_2170.method_9247("tp")).executes(OlympeCommand::tp));

        root.then(op(class_2170.method_9247("pantheon")).executes(OlympeCommand::pantheon));
        root.then(op(class_2170.method_9247("verify")).executes(OlympeCommand::verify));
        // Both bounds are inclusive, so 0 through TOWER_FLOORS are accepted and unlock never marks
        // a floor index past TOWER_FLOORS - 1.
        root.then(op(class_2170.method_9247("unlock")).then(class_2170.method_9244("etages",
                        IntegerArgumentType.integer(0, OlympeMap.TOWER_FLOORS))
                .executes(OlympeCommand::unlock)));
        root.then(op(class_2170.method_9247("reset")).executes(OlympeCommand::reset));
        root.then(op(class_2170.method_9247("hades")).executes(OlympeCommand::hades));
        root.then(op(class_2170.method_9247("cinematic")).executes(OlympeCommand::cinematic));

        dispatcher.register(root);
        // nv is registered at the root without op(), so it has no requirement attached.
        dispatcher.register(class_2170.method_9247("nv").executes(OlympeCommand::nightVision));
    }

    /** Toggles an infinite, hidden night vision effect on the calling player. */
    private static int nightVision(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        // The branch depends only on whether the effect is present, so an instance granted by
        // anything else is removed as well.
        if (player.method_6059(class_1294.field_5925)) {
            player.method_6016(class_1294.field_5925);
            ctx.getSource().method_9226(() -> class_2561.method_43471("olympe.cmd.nv_off"), false);
        } else {
            player.method_6092(new class_1293(class_1294.field_5925, -1, 0, false, false, true));
            ctx.getSource().method_9226(() -> class_2561.method_43471("olympe.cmd.nv_on"), false);
        }
        return 1;
    }

    /**
     * Adds a Brigadier requires predicate; a source that fails it neither sees the node nor can
     * run it.
     */
    private static LiteralArgumentBuilder<class_2168> op(LiteralArgumentBuilder<class_2168> node) {
        return node.requires(class_2170.method_71774(class_2170.field_31839));
    }

    private static int difficultyPrompt(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // Re-opens the difficulty picker on demand.
        class_3222 player = ctx.getSource().method_9207();
        OlympeDifficulty.prompt(player);
        return 1;
    }

    private static int difficultySet(CommandContext<class_2168> ctx, OlympeDifficulty d)
            throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        // While divineBattleNearby reports a fight, the choice is refused with an error and 0, and
        // the current difficulty stays unchanged.
        if (OlympeDifficulty.divineBattleNearby(player)) {
            ctx.getSource().method_9213(class_2561.method_43471("olympe.cmd.difficulty_locked"));
            return 0;
        }
        OlympeDifficulty.set(player, d);
        return 1;
    }

    private static int cinematic(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        OpeningCinematic.replay(player);
        ctx.getSource().method_9226(() -> class_2561.method_43471("olympe.cmd.cinematic_replayed"), false);
        return 1;
    }

    private static int generate(CommandContext<class_2168> ctx) {
        class_2168 src = ctx.getSource();
        OlympeWorldManager mgr = OlympeWorldManager.get();
        // Only one generation may run at a time; a second call reports the running job's status
        // instead of restarting it.
        if (mgr.isRunning()) {
            src.method_9213(class_2561.method_43469("olympe.cmd.generate_running", mgr.status()));
            return 0;
        }
        // The job runs on the server's method_30002 level, the same level that the status,
        // pantheon, verify, unlock, reset and hades handlers read.
        class_3218 overworld = src.method_9211().method_30002();
        mgr.start(overworld);
        src.method_9226(() -> class_2561.method_43471("olympe.cmd.generate_started"), true);
        return 1;
    }

    private static int status(CommandContext<class_2168> ctx) {
        class_2168 src = ctx.getSource();
        OlympeWorldManager mgr = OlympeWorldManager.get();
        // A running job is checked before the generated flag, so regenerating a map that is
        // already built reports progress rather than ready.
        boolean generated = mgr.isGenerated(src.method_9211().method_30002());
        final class_2561 msg;
        if (mgr.isRunning()) {
            msg = class_2561.method_43469("olympe.cmd.status_generating", mgr.status());
        } else if (generated) {
            msg = class_2561.method_43471("olympe.cmd.status_ready");
        } else {
            msg = class_2561.method_43471("olympe.cmd.status_absent");
        }
        src.method_9226(() -> msg, false);
        return 1;
    }

    private static int tp(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_2168 src = ctx.getSource();
        class_3222 player = src.method_9207();
        OlympeWorldManager.get().teleportToSpawn(player);
        src.method_9226(() -> class_2561.method_43471("olympe.cmd.tp"), false);
        return 1;
    }

    /** Lists the pantheon from the top floor down: floor, base height, god, title and defeat state. */
    private static int pantheon(CommandContext<class_2168> ctx) {
        class_2168 src = ctx.getSource();
        class_3218 level = src.method_9211().method_30002();
        class_5250 out = class_2561.method_43471("olympe.cmd.pantheon_header");
        // Counts down so the top floor is listed first. Floors are shown 1-based, so index 0
        // appears as floor 1 and index TOWER_FLOORS - 1 appears as floor TOWER_FLOORS.
        for (int f = OlympeMap.TOWER_FLOORS - 1; f >= 0; f--) {
            Pantheon g = Pantheon.atFloor(f);
            out.method_10852(class_2561.method_43469("olympe.cmd.pantheon_line",
                    f + 1, OlympeMap.floorBaseY(f), g.godName(), g.godTitle()));
            // The defeated marker is appended straight after that floor's line, so it reads as
            // part of that line.
            if (TowerProgression.isDefeated(level, f)) {
                out.method_10852(class_2561.method_43471("olympe.cmd.pantheon_defeated"));
            }
        }
        src.method_9226(() -> out, false);
        return 1;
    }

    /** Runs {@link OlympeVerifier} and prints the report; returns 1 if no failure. */
    private static int verify(CommandContext<class_2168> ctx) {
        class_2168 src = ctx.getSource();
        class_3218 level = src.method_9211().method_30002();
        int fails = 0;
        // Each report line is logged and also echoed to the source. A line counts as a failure
        // only when it begins with the exact, case-sensitive prefix FAIL.
        for (String line : OlympeVerifier.run(level)) {
            Olympe.LOGGER.info("OLYMPE-VERIFY {}", line);
            src.method_9226(() -> class_2561.method_43470(line), false);
            if (line.startsWith("FAIL")) {
                fails++;
            }
        }
        if (fails == 0) {
            src.method_9226(() -> class_2561.method_43470("OLYMPE-VERIFY: tout est en ordre."), false);
            Olympe.LOGGER.info("OLYMPE-VERIFY RESULT: PASS");
        } else {
            src.method_9213(class_2561.method_43470("OLYMPE-VERIFY: " + fails + " \u00e9chec(s)."));
            Olympe.LOGGER.info("OLYMPE-VERIFY RESULT: FAIL ({})", fails);
        }
        return fails == 0 ? 1 : 0;
    }

    private static int unlock(CommandContext<class_2168> ctx) {
        int n = IntegerArgumentType.getInteger(ctx, "etages");
        class_3218 level = ctx.getSource().method_9211().method_30002();
        // Marks floors 0 to n - 1 only: n = 3 marks floors 0, 1 and 2 as defeated. Floors at or
        // above n keep their current state, and n = 0 marks nothing but still purges seals.
        for (int f = 0; f < n; f++) {
            TowerProgression.markDefeated(level, f);
        }
        TowerProgression.purgeSeals(level);
        ctx.getSource().method_9226(() -> class_2561.method_43469("olympe.cmd.unlock", n), true);
        return 1;
    }

    private static int reset(CommandContext<class_2168> ctx) {
        class_3218 level = ctx.getSource().method_9211().method_30002();
        // Every floor is cleared before the seals are purged, the same order that unlock uses.
        for (int f = 0; f < OlympeMap.TOWER_FLOORS; f++) {
            TowerProgression.clearDefeated(level, f);
        }
        TowerProgression.purgeSeals(level);
        // Dismiss any god still present.
        class_238 everywhere = new class_238(
                -140.0, -64.0, -140.0, 140.0, 320.0, 140.0);
        for (class_1309 god : level.method_8390(
                class_1309.class, everywhere,
                e -> e instanceof OlympianBoss
                || e instanceof Artemis
                || e instanceof Athena
                || e instanceof Hephaestus)) {
            god.method_31472();
        }
        ctx.getSource().method_9226(() -> class_2561.method_43471("olympe.cmd.reset"), true);
        return 1;
    }

    /** Teleports the caller to the arena entry. */
    private static int hades(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        class_3218 level = ctx.getSource().method_9211().method_30002();
        class_2338 entry = OlympeMap.arenaEntry();
        // Adding 0.5 to the first and third coordinates puts the player at the centre of the entry
        // block rather than at its corner.
        player.method_48105(level, entry.method_10263() + 0.5, entry.method_10264(), entry.method_10260() + 0.5,
                Set.of(), 180.0F, 0.0F, true);
        ctx.getSource().method_9226(() -> class_2561.method_43471("olympe.cmd.hades"), false);
        return 1;
    }
}
