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
public class ArtemisModel extends class_572<GodRenderState> {

	public static final class_5601 LAYER = new class_5601(Olympe.id("artemis"), "main");

	public ArtemisModel(class_630 root) {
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
			// Pluie de lune: the bow raised to the sky, drawn, the head looking up.
			this.field_27433.field_3654 = -2.7f * k;
			this.field_3401.field_3654 = -2.5f * k;
			this.field_3398.field_3654 = -0.5f * k;
		} else if (state.attackAnim == 2) {
			// Volée: the bow drawn level at the target.
			this.field_27433.field_3654 = -1.57f * k;
			this.field_27433.field_3675 = 0.5f * k;
			this.field_3401.field_3654 = -1.57f * k;
			this.field_3401.field_3675 = -0.1f * k;
		} else if (state.attackAnim == 3) {
			// Appel de la meute: the right arm raised, the head up, calling.
			this.field_3401.field_3654 = -2.8f * k;
			this.field_3398.field_3654 = -0.35f * k;
		}
	}
}
