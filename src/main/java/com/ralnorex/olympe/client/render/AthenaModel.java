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
public class AthenaModel extends class_572<GodRenderState> {

	public static final class_5601 LAYER = new class_5601(Olympe.id("athena"), "main");

	public AthenaModel(class_630 root) {
		super(root);
	}

	/** The base humanoid mesh with no inflation on a 64×64 texture; the base biped pose moves it. */
	public static class_5607 createBodyLayer() {
		return class_5607.method_32110(class_572.method_32011(new class_5605(0.0f), 0.0f), 64, 64);
	}

	/** The base biped pose, then the synced move eased in over its first 6 ticks; 0 stays idle. */
	@Override
	public void method_17087(GodRenderState state) {
		super.method_17087(state);
		float k = Math.min(1.0f, state.attackTime / 6.0f);
		if (state.attackAnim == 1) {
			// Phalange: the shield forward, the spear arm striking again and again.
			this.field_27433.field_3654 = -0.9f * k;
			this.field_3401.field_3654 = (-1.6f + (float) Math.sin(state.attackTime * 0.35f) * 0.5f) * k;
		} else if (state.attackAnim == 2) {
			// Lance: drawn back overhead through the 18-tick windup, then thrust forward.
			this.field_3401.field_3654 = state.attackTime < 18.0f ? -2.8f * k : -1.5f;
		} else if (state.attackAnim == 3) {
			// Égide: the aegis held out before her.
			this.field_27433.field_3654 = -1.4f * k;
			this.field_27433.field_3675 = 0.4f * k;
		}
	}
}
