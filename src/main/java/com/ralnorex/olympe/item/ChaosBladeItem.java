package com.ralnorex.olympe.item;

import com.ralnorex.olympe.Olympe;
import com.ralnorex.olympe.player.OlympeEasterEggs;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1472;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_5134;
import net.minecraft.class_9013;
import net.minecraft.server.MinecraftServer;

/**
 * ΟΞΥΣ ΧΑΟΣ: a blade that sets its targets alight.
 *
 * <p><b>Fury</b> is a hidden meter kept in a dynamic scoreboard objective (one score per player):
 * every blade strike and every landed grab banks 10, and sneak + right-click at a full 100 spends it
 * on Spartan rage. Otherwise RIGHT-CLICK is the Chaos Grab, which pulls one enemy in.
 *
 * <p><b>Encumbrance:</b> with a blade in the main hand and anything in the off hand, the bearer's
 * movement speed is reduced (-0.5, multiplied total).
 */
public class ChaosBladeItem extends class_1792 {

	/** The fury objective's name. */
	public static final String FURY_OBJECTIVE = "olympe_fury";
	/** Fury needed for Spartan rage. */
	public static final int FURY_MAX = 100;
	/** Fury banked per blade strike. */
	private static final int FURY_PER_HIT = 10;
	/** Fury banked per landed grab. */
	private static final int FURY_PER_GRAB = 10;
	/**
	 * Seconds a struck target is set burning for.
	 */
	private static final float BURN_SECONDS = 4.5f;
	/** Grab reach and damage. */
	private static final double CHAIN_RANGE = 14.0;
	private static final float CHAIN_DAMAGE = 7.0f;
	/**
	 * Cooldown after a landed grab, twenty times CHAIN_MISS_COOLDOWN, so missing costs far less
	 * time than hitting.
	 */
	private static final int CHAIN_COOLDOWN = 100;
	/** A grab that finds nothing is shorter than a grab that lands. */
	private static final int CHAIN_MISS_COOLDOWN = 5;
	/** Spartan rage: radius, damage, burn time and cooldown. */
	private static final double NOVA_RADIUS = 5.5;
	private static final float NOVA_DAMAGE = 16.0f;
	private static final float NOVA_BURN_SECONDS = 6.0f;
	/**
	 * Shorter than a landed grab's cooldown; the full fury meter is what limits how often rage can
	 * be used.
	 */
	private static final int NOVA_COOLDOWN = 40;

	/** Per player, which side the next strike's arc particles sweep from; alternates every hit. */
	private static final Map<UUID, Boolean> SLASH_LEFT = new HashMap<>();

	/**
	 * Fixed id so tickEncumbrance can find and remove the same modifier it added; a second
	 * modifier with this id must never be used elsewhere.
	 */
	private static final class_2960 ENCUMBERED_ID = Olympe.id("chaos_blades_encumbered");

	public ChaosBladeItem(class_1792.class_1793 settings) {
		super(settings);
	}

	/**
	 * Applies the speed penalty while a player holds a blade in the main hand with the off hand
	 * occupied, and removes it as soon as that no longer holds.
	 */
	public static void tickEncumbrance(MinecraftServer server) {
		// Runs over every online player on each call. Adding only when the modifier is missing and
		// removing only when present keeps repeated calls from stacking it.
		for (class_3222 player : server.method_3760().method_14571()) {
			class_1324 speed = player.method_5996(class_5134.field_23719);
			if (speed == null) {
				continue;
			}
			// Only the main hand is checked for the blade. A blade held only in the off hand never
			// burdens.
			boolean holding = player.method_6047().method_7909() instanceof ChaosBladeItem
					&& !player.method_6079().method_7960();
			boolean burdened = speed.method_6199(ENCUMBERED_ID) != null;
			if (holding && !burdened) {
				// With -0.5 multiplied into the total, speed is halved, e.g. 0.1 becomes 0.05.
				speed.method_26835(new class_1322(ENCUMBERED_ID, -0.5, class_1322.class_1323.field_6331));
			} else if (!holding && burdened) {
				speed.method_6200(ENCUMBERED_ID);
			}
		}
	}

	@Override
	public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
		// Fury and the slash side are tracked per server player, so client calls and non-player
		// attackers do nothing.
		if (!(attacker.method_73183() instanceof class_3218 serverWorld) || !(attacker instanceof class_3222 player)) {
			return;
		}
		target.method_5639(BURN_SECONDS);
		// Flame particles on the burning target.
		serverWorld.method_65096(class_2398.field_27783, target.method_23317(),
				target.method_23318() + target.method_17682() * 0.6, target.method_23321(),
				8, 0.25, 0.3, 0.25, 0.02);
		if (target instanceof class_1472 sheep) {
			OlympeEasterEggs.onSheepSlashed(player, sheep);
		}
		// The first hit for a player stores TRUE. Every later hit flips the stored value, so sides
		// alternate left, right, left.
		boolean swungLeft = Boolean.TRUE.equals(SLASH_LEFT.merge(player.method_5667(), Boolean.TRUE,
				(old, unused) -> !old));
		sweepArc(serverWorld, player, swungLeft);
		addFury(player, FURY_PER_HIT);
	}

	/**
	 * The visible sweep: a curved line of particles across the swing's path, mirrored by direction on
	 * alternate strikes, plus a swing sound pitched by side.
	 */
	private static void sweepArc(class_3218 world, class_3222 player, boolean left) {
		double baseYaw = Math.toRadians(player.method_36454());
		double baseY = player.method_23320() - 0.25;
		// Nine points, i = 0..8, sweeping from -55° to +55° in 13.75° steps. A left swing negates
		// the angle so the arc runs from the other side.
		for (int i = 0; i <= 8; i++) {
			double sweep = Math.toRadians(-55 + i * 13.75);
			double ang = baseYaw + (left ? -sweep : sweep);
			// At yaw 0 this points along +z, matching the player's facing.
			double dx = -Math.sin(ang);
			double dz = Math.cos(ang);
			// Each point drops 0.05, so the arc falls 0.4 from its first point to its last.
			double y = baseY - i * 0.05;
			world.method_65096(class_2398.field_11240, player.method_23317() + dx * 1.9, y,
					player.method_23321() + dz * 1.9, 1, 0.02, 0.02, 0.02, 0.0);
			// The second particle appears only on even steps (5 of 9 points), placed slightly
			// inside the arc at 1.6.
			if (i % 2 == 0) {
				world.method_65096(class_2398.field_11205, player.method_23317() + dx * 1.6, y,
						player.method_23321() + dz * 1.6, 1, 0.04, 0.04, 0.04, 0.01);
			}
		}
		world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
				class_3417.field_14706, class_3419.field_15248, 0.9f, left ? 1.25f : 0.85f);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		// Nothing happens on the client or for non-player users; every effect runs on the server.
		if (!(world instanceof class_3218 serverWorld) || !(user instanceof class_3222 player)) {
			return class_1269.field_5812;
		}
		if (user.method_5715()) {
			return spartanRage(serverWorld, player, stack);
		}
		return chainThrow(serverWorld, player, stack);
	}

	/** Chaos Grab: a line of particles along the look direction that hits and pulls in the nearest enemy. */
	private class_1269 chainThrow(class_3218 world, class_3222 player, class_1799 stack) {
		class_243 start = player.method_33571();
		// Normalised so the dot product below gives the distance along the ray in blocks.
		class_243 look = player.method_5720().method_1029();
		// Tethers don't reach through walls.
		class_243 stopped = world.method_17742(new class_3959(start,
				start.method_1019(look.method_1021(CHAIN_RANGE)), class_3959.class_3960.field_17558,
				class_3959.class_242.field_1348, player)).method_17784();
		// On a clear line the hit point is the ray's end, so reach is CHAIN_RANGE. Otherwise reach
		// is the distance to the first block.
		double reach = Math.min(CHAIN_RANGE, stopped.method_1020(start).method_1033());
		class_1309 victim = null;
		// Starting at reach rejects anything past the wall. Each pick lowers the bound, so the
		// candidate nearest along the look wins.
		double victimDist = reach;
		// Coarse candidate box around the ray, grown by 2 on every side; the exact test follows.
		class_238 sweep = new class_238(start, start.method_1019(look.method_1021(reach))).method_1014(2.0);
		for (class_1309 e : world.method_8390(class_1309.class, sweep,
				e -> e.method_5805() && e != player && !(e instanceof class_1657))) {
			class_243 toMob = e.method_5829().method_1005().method_1020(start);
			double along = toMob.method_1026(look);
			// Anything nearer than 1 block along the ray, or beyond reach, is ignored.
			if (along < 1.0 || along > reach) {
				continue;
			}
			double off = toMob.method_1020(look.method_1021(along)).method_1033();
			// Allowed sideways distance from the ray is at least 1.1 and grows with width, e.g.
			// width 2.0 gives 1.9.
			if (off <= Math.max(1.1, e.method_17681() * 0.5 + 0.9) && along < victimDist) {
				victim = e;
				victimDist = along;
			}
		}
		// Draws the tether up to the victim, or to full reach on a miss, one point every 0.7 from
		// 0.8 out.
		for (double d = 0.8; d <= victimDist; d += 0.7) {
			class_243 p = start.method_1019(look.method_1021(d)).method_1031(0, -0.15, 0);
			world.method_65096(class_2398.field_11240, p.field_1352, p.field_1351, p.field_1350,
					2, 0.04, 0.04, 0.04, 0.005);
			world.method_65096(class_2398.field_11205, p.field_1352, p.field_1351, p.field_1350,
					1, 0.05, 0.05, 0.05, 0.01);
		}
		world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
				class_3417.field_24063, class_3419.field_15248, 1.1f, 0.7f);
		// A miss banks no fury and only starts the short cooldown.
		if (victim == null) {
			player.method_7357().method_62835(stack, CHAIN_MISS_COOLDOWN);
			return class_1269.field_21466;
		}
		victim.method_64397(world, player.method_48923().method_48802(player), CHAIN_DAMAGE);
		victim.method_5639(4.0f);
		// Targets farther than 2 blocks are yanked towards the player, harder the farther they are.
		class_243 pull = player.method_73189().method_1020(victim.method_73189());
		double dist = pull.method_1033();
		// Within 2 blocks no pull is applied. At 4 blocks the horizontal speed is 1.4 and the lift
		// is 0.44. At 10 blocks the horizontal speed caps at 2.6 and the lift is 0.62.
		if (dist > 2.0) {
			class_243 dir = pull.method_1029();
			class_243 velocity = dir.method_1021(Math.min(2.6, dist * 0.35));
			// The vertical part of dir is replaced by the lift, so height differences shrink the
			// horizontal push.
			victim.method_18800(velocity.field_1352, 0.32 + Math.min(0.35, dist * 0.03), velocity.field_1350);
			victim.field_6037 = true;
		}
		world.method_65096(class_2398.field_11239, victim.method_23317(),
				victim.method_23318() + victim.method_17682() * 0.5, victim.method_23321(),
				6, 0.3, 0.3, 0.3, 0.0);
		world.method_43128(null, victim.method_23317(), victim.method_23318(), victim.method_23321(),
				class_3417.field_24062, class_3419.field_15248, 1.2f, 0.6f);
		addFury(player, FURY_PER_GRAB);
		player.method_7357().method_62835(stack, CHAIN_COOLDOWN);
		return class_1269.field_21466;
	}

	/** Spartan rage: a full-fury spend that hurts and shoves everything around you and grants buffs. */
	private class_1269 spartanRage(class_3218 world, class_3222 player, class_1799 stack) {
		// Below full, rage only shows the current amount. It spends nothing and sets no cooldown.
		int fury = getFury(player);
		if (fury < FURY_MAX) {
			player.method_7353(class_2561.method_43469("item.olympe.chaos_blade.fury_low", fury, FURY_MAX)
					.method_27692(class_124.field_1080), true);
			return class_1269.field_21466;
		}
		// The whole meter is emptied before any effect applies.
		setFury(player, 0);
		class_243 center = player.method_73189();
		// The box finds candidates. The squared-distance test (5.5² = 30.25) keeps only those
		// inside the sphere; players are never hit.
		for (class_1309 e : world.method_8390(class_1309.class, player.method_5829().method_1014(NOVA_RADIUS),
				e -> e.method_5805() && e != player && !(e instanceof class_1657)
						&& e.method_5858(player) <= NOVA_RADIUS * NOVA_RADIUS)) {
			e.method_64397(world, player.method_48923().method_48802(player), NOVA_DAMAGE);
			e.method_5639(NOVA_BURN_SECONDS);
			// Radial shove away from the player.
			class_243 push = e.method_73189().method_1020(center);
			// An entity sitting on the centre has no direction to be shoved in, so it only takes
			// damage and fire.
			if (push.method_1027() > 1.0E-4) {
				push = push.method_1029().method_1021(1.1);
				// Adds to the existing velocity: 1.1 outward plus 0.45 upward.
				e.method_18799(e.method_18798().method_1031(push.field_1352, 0.45, push.field_1350));
				e.field_6037 = true;
			}
		}
		player.method_6092(new class_1293(class_1294.field_5910, 240, 1));
		player.method_6092(new class_1293(class_1294.field_5904, 240, 0));
		player.method_6092(new class_1293(class_1294.field_5918, 240, 0));
		// Two mirrored rising spirals of particles around the player.
		for (int i = 0; i < 40; i++) {
			// Steps of 0.1π over 40 points make two full turns. Radius grows from 0.8 to 5.09 and
			// height rises 2.145.
			double a = i * 0.3141592653589793;
			double r = 0.8 + i * 0.11;
			double y = center.field_1351 + 0.2 + i * 0.055;
			world.method_65096(class_2398.field_11240, center.field_1352 + Math.cos(a) * r, y,
					center.field_1350 + Math.sin(a) * r, 3, 0.06, 0.06, 0.06, 0.01);
			// Point reflection of the first spiral through the centre.
			world.method_65096(class_2398.field_11240, center.field_1352 - Math.cos(a) * r, y,
					center.field_1350 - Math.sin(a) * r, 3, 0.06, 0.06, 0.06, 0.01);
		}
		world.method_65096(class_2398.field_11239, center.field_1352, center.field_1351 + 0.4, center.field_1350,
				30, 2.6, 0.4, 2.6, 0.0);
		world.method_65096(class_2398.field_11227, center.field_1352, center.field_1351 + 1.0, center.field_1350,
				8, 1.8, 0.5, 1.8, 0.0);
		world.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
				class_3417.field_14733, class_3419.field_15248, 1.2f, 0.55f);
		world.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
				class_3417.field_15013, class_3419.field_15248, 1.2f, 0.7f);
		player.method_7353(class_2561.method_43471("item.olympe.chaos_blade.rage_unleashed")
				.method_27695(class_124.field_1061, class_124.field_1067), true);
		player.method_7357().method_62835(stack, NOVA_COOLDOWN);
		return class_1269.field_21466;
	}

	/** The fury objective, created on first use. */
	private static class_266 furyObjective(class_3222 player) {
		class_269 sb = player.method_51469().method_14170();
		class_266 obj = sb.method_1170(FURY_OBJECTIVE);
		// Looked up by name on every use and created when absent.
		if (obj == null) {
			obj = sb.method_1168(FURY_OBJECTIVE, class_274.field_1468,
					class_2561.method_43471("item.olympe.chaos_blade.fury_objective"),
					class_274.class_275.field_1472, false, null);
		}
		return obj;
	}

	private static int getFury(class_3222 player) {
		class_9013 info = player.method_51469().method_14170().method_55430(player, furyObjective(player));
		// A player with no score yet reads as 0.
		return info == null ? 0 : info.method_55397();
	}

	private static void setFury(class_3222 player, int value) {
		// Stored values are always clamped to 0..FURY_MAX.
		player.method_51469().method_14170().method_1180(player, furyObjective(player))
				.method_55410(Math.max(0, Math.min(FURY_MAX, value)));
	}

	/** Bank fury (clamped at full) and tell the player the new amount. */
	private static void addFury(class_3222 player, int amount) {
		int before = getFury(player);
		// Capped at full, e.g. 95 + 10 banks 100.
		int after = Math.min(FURY_MAX, before + amount);
		if (after == before) {
			return; // already full: no repeated message
		}
		setFury(player, after);
		// The full message and sound play only on the gain that reaches full, since later gains
		// return early.
		if (after >= FURY_MAX) {
			player.method_7353(class_2561.method_43471("item.olympe.chaos_blade.fury_full")
					.method_27695(class_124.field_1065, class_124.field_1067), true);
			player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
					class_3417.field_14970, class_3419.field_15248, 0.7f, 1.4f);
		} else {
			player.method_7353(class_2561.method_43469("item.olympe.chaos_blade.fury", after, FURY_MAX)
					.method_27692(class_124.field_1061), true);
		}
	}

	@Override
	public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display,
			Consumer<class_2561> textConsumer, class_1836 type) {
		textConsumer.accept(class_2561.method_43471("item.olympe.chaos_blade.lore")
				.method_27695(class_124.field_1079, class_124.field_1056));
		textConsumer.accept(class_2561.method_43471("item.olympe.chaos_blade.tip_passive")
				.method_27692(class_124.field_1080));
		textConsumer.accept(class_2561.method_43471("item.olympe.chaos_blade.tip_chain")
				.method_27692(class_124.field_1080));
		textConsumer.accept(class_2561.method_43471("item.olympe.chaos_blade.tip_rage")
				.method_27692(class_124.field_1080));
		textConsumer.accept(class_2561.method_43471("item.olympe.chaos_blade.tip_twin")
				.method_27692(class_124.field_1079));
	}
}
