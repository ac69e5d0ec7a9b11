package com.ralnorex.olympe.client.render;

import com.ralnorex.olympe.Olympe;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5601;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_572;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class PoseidonModel extends class_572<GodRenderState> {

	public static final class_5601 LAYER = new class_5601(Olympe.id("poseidon"), "main");

	public PoseidonModel(class_630 root) {
		super(root);
	}

	/** The base humanoid mesh with no inflation on a 64×64 texture; the base biped pose moves it. */
	public static class_5607 createBodyLayer() {
		return class_5607.method_32110(class_572.method_32011(new class_5605(0.0f), 0.0f), 64, 64);
	}
}
