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
public class HephaestusModel extends class_572<GodRenderState> {

	public static final class_5601 LAYER = new class_5601(Olympe.id("hephaestus"), "main");

	public HephaestusModel(class_630 root) {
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
			// Coulée de forge: both arms thrust forward down the lane.
			this.field_3401.field_3654 = -1.3f * k;
			this.field_27433.field_3654 = -1.3f * k;
		} else if (state.attackAnim == 2) {
			// Frappe de forge: the hammer raised through the 16-tick windup, then slammed down.
			float slam = state.attackTime < 16.0f ? -3.0f * k : -0.6f;
			this.field_3401.field_3654 = slam;
			this.field_27433.field_3654 = slam;
		} else if (state.attackAnim == 3) {
			// Braise: the right arm flings the ember forward.
			this.field_3401.field_3654 = -1.6f * k;
		} else if (state.attackAnim == 4) {
			// Invocation: both arms raised and spread to call the automatons.
			this.field_3401.field_3654 = -2.4f * k;
			this.field_27433.field_3654 = -2.4f * k;
			this.field_3401.field_3674 = 0.5f * k;
			this.field_27433.field_3674 = -0.5f * k;
		}
	}
}
