package com.ralnorex.olympe.client.render;

import com.ralnorex.olympe.entity.LunarArrow;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * The lunar arrow's renderer: the plain entity renderer over the base entity state. The arrow's
 * particle trail is spawned by LunarArrow itself on the client.
 */
@Environment(EnvType.CLIENT)
public class LunarArrowRenderer extends class_897<LunarArrow, class_10017> {

	public LunarArrowRenderer(class_5617.class_5618 ctx) {
		super(ctx);
	}

	@Override
	public class_10017 method_55269() {
		return new class_10017();
	}
}
