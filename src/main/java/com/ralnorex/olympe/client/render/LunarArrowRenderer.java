package com.ralnorex.olympe.client.render;

import com.ralnorex.olympe.Olympe;
import com.ralnorex.olympe.entity.LunarArrow;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10021;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_876;

/**
 * The lunar arrow's renderer: drawn as the game draws arrows, with the mod's own texture. The
 * arrow's particle trail is spawned by LunarArrow itself on the client.
 */
@Environment(EnvType.CLIENT)
public class LunarArrowRenderer extends class_876<LunarArrow, class_10021> {

	private static final class_2960 TEXTURE = Olympe.id("textures/entity/projectiles/lunar_arrow.png");

	public LunarArrowRenderer(class_5617.class_5618 ctx) {
		super(ctx);
	}

	@Override
	public class_10021 method_55269() {
		return new class_10021();
	}

	@Override
	protected class_2960 method_3931(class_10021 state) {
		return TEXTURE;
	}
}
