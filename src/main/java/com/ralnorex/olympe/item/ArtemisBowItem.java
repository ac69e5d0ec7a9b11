package com.ralnorex.olympe.item;

import com.ralnorex.olympe.entity.LunarArrow;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * L'arc d'Artémis: the huntress' relic. Each use looses one fully drawn LunarArrow, which seeks the
 * monsters ahead of it (LunarArrow's player-shooter branch), for one arrow from the inventory.
 * Sealed like every relic while the Ascetic Oath holds its bearer.
 */
public class ArtemisBowItem extends class_1792 {

	/** Speed and spread of a fully drawn shot. */
	private static final float ARROW_SPEED = 3.0f;
	private static final float ARROW_DIVERGENCE = 1.0f;
	/** A full draw: ticks before the bow can shoot again. */
	private static final int DRAW_TICKS = 20;

	public ArtemisBowItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		if (DivineWeaponItem.refuseSealed(user)) {
			return class_1269.field_5814;
		}
		// The arrow is spawned on the server only.
		if (!(world instanceof class_3218 serverWorld)) {
			return class_1269.field_5812;
		}
		// Creative players shoot without ammunition.
		class_1799 ammo = user.method_68878() ? null : findArrows(user);
		if (ammo == null && !user.method_68878()) {
			return class_1269.field_5814;
		}
		class_1799 bow = user.method_5998(hand);
		LunarArrow arrow = new LunarArrow(serverWorld, user, bow);
		class_243 look = user.method_5720();
		arrow.method_7485(look.field_1352, look.field_1351, look.field_1350, ARROW_SPEED, ARROW_DIVERGENCE);
		// A full draw makes a critical arrow.
		arrow.method_7439(true);
		arrow.setSeeking(true);
		serverWorld.method_8649(arrow);
		serverWorld.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
				class_3417.field_14600, class_3419.field_15248, 1.0f, 1.2f);
		if (ammo != null) {
			ammo.method_7934(1);
		}
		user.method_7357().method_62835(bow, DRAW_TICKS);
		return class_1269.field_21466;
	}

	/** The arrows in the off hand, else the first stack of them in the inventory, or null. */
	private static class_1799 findArrows(class_1657 user) {
		if (user.method_6079().method_31574(class_1802.field_8107)) {
			return user.method_6079();
		}
		class_1661 inventory = user.method_31548();
		for (int i = 0; i < inventory.method_5439(); i++) {
			class_1799 stack = inventory.method_5438(i);
			if (stack.method_31574(class_1802.field_8107)) {
				return stack;
			}
		}
		return null;
	}
}
