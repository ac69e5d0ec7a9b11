/*
 * On a hit, deals one million damage, attributed to the attacking player, to any non-player
 * target, then plays a particle burst and a sound at that target; the tooltip adds two translated
 * lines.
 */
package com.ralnorex.olympe.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** A blade whose single hit kills anything but a player. */
public class CreatorBladeItem extends class_1792 {

	/** Damage dealt per hit; large enough to kill any ordinary target outright. */
	private static final float SMITE_DAMAGE = 1_000_000f;

	public CreatorBladeItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
		// Client-side calls stop here, so the damage and effects run only on the server world.
		if (!(attacker.method_73183() instanceof class_3218 serverWorld)) {
			return;
		}
		// The damage source is built from this player, so a hit by a non-player attacker does
		// nothing extra.
		if (!(attacker instanceof class_3222 player)) {
			return;
		}
		// Players are spared.
		if (target instanceof class_1657) {
			return;
		}
		target.method_64397(serverWorld, player.method_48923().method_48802(player), SMITE_DAMAGE);
		// Particle burst and sound at the target.
		serverWorld.method_65096(class_2398.field_11207, target.method_23317(),
				target.method_23318() + target.method_17682() * 0.5, target.method_23321(),
				40, 0.4, 0.6, 0.4, 0.15);
		// The null player argument excludes no one, so every nearby player hears the sound.
		serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
				class_3417.field_14956, class_3419.field_15248, 0.8f, 1.6f);
	}

	@Override
	public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display,
			Consumer<class_2561> textConsumer, class_1836 type) {
		// The power line is shown above the grey description line.
		textConsumer.accept(class_2561.method_43471("item.olympe.demiurge_blade.power")
				.method_27692(class_124.field_1065));
		textConsumer.accept(class_2561.method_43471("item.olympe.demiurge_blade.desc")
				.method_27692(class_124.field_1080));
	}
}
