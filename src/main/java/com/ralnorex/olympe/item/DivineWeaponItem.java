package com.ralnorex.olympe.item;

import com.ralnorex.olympe.player.AsceticOath;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;

/**
 * A god's emblem: the relic its god holds and drops when slain. It has no power of its own; the
 * Ascetic Oath seals it, and a sealed relic refuses to be used.
 */
public class DivineWeaponItem extends class_1792 {

	/** The god this relic belongs to. */
	private final DivinePower power;

	public DivineWeaponItem(DivinePower power, class_1792.class_1793 settings) {
		super(settings);
		this.power = power;
	}

	public DivinePower power() {
		return power;
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		if (refuseSealed(user)) {
			return class_1269.field_5814;
		}
		return super.method_7836(world, user, hand);
	}

	/**
	 * Shared by every relic (the Artemis bow too): while the vow seals the user's relics, tells
	 * them so on the action bar and answers true so the use is refused.
	 */
	static boolean refuseSealed(class_1657 user) {
		if (!AsceticOath.sealsRelicsFor(user)) {
			return false;
		}
		user.method_7353(AsceticOath.sealedMessage(), true);
		return true;
	}
}
