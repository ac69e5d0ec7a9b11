/*
 * Builds and animates the Aphrodite god model on top of class_572. createBodyLayer takes the mesh
 * from class_572.method_32011 and adds decorative children under the head, body, arm and leg
 * parts, then bakes it at 128 by 128. The constructor finds four of those children by name.
 * method_17087 moves them each frame from GodRenderState: idle sway from animTime and field_53451,
 * a heart pulse that speeds up in phaseTwo, and three attack poses chosen by attackAnim. The child
 * names looked up in the constructor must match the names given in createBodyLayer.
 */
package com.ralnorex.olympe.client.render;

import com.ralnorex.olympe.Olympe;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class AphroditeModel extends class_572<GodRenderState> {

	/**
	 * OlympeClient registers createBodyLayer under this key and passes the same key to the
	 * renderer.
	 */
	public static final class_5601 LAYER = new class_5601(Olympe.id("aphrodite"), "main");

	/**
	 * Only these children are kept, because they are the only added parts method_17087 animates;
	 * the other children keep their fixed pose.
	 */
	private final class_630 hairFall, cape, train, heartCore;

	public AphroditeModel(class_630 root) {
		super(root);
		// The lookups go through the parent first, head or body, because the children were
		// attached there in createBodyLayer.
		this.hairFall = root.method_32086("head").method_32086("hair_fall");
		this.cape = root.method_32086("body").method_32086("cape");
		this.train = root.method_32086("body").method_32086("train");
		this.heartCore = root.method_32086("body").method_32086("heart_core");
	}

	public static class_5607 createBodyLayer() {
		class_5609 mesh = class_572.method_32011(new class_5605(0.0f), 0.0f);
		class_5610 root = mesh.method_32111();
		class_5610 body = root.method_32116("body");
		class_5610 head = root.method_32116("head");
		class_5610 leftArm = root.method_32116("left_arm");
		class_5610 leftLeg = root.method_32116("left_leg");
		class_5610 rightArm = root.method_32116("right_arm");
		class_5610 rightLeg = root.method_32116("right_leg");
		// Every child is attached with class_5603.field_27701. Children of head, body or a limb
		// follow that parent's rotation.
		head.method_32117("hair_cap", class_5606.method_32108()
				.method_32101(35, 32).method_32097(-4.7f, -8.8f, -4.7f, 9.0f, 5.0f, 9.0f),
			class_5603.field_27701);
		head.method_32117("hair_fall", class_5606.method_32108()
				.method_32101(81, 0).method_32097(-4.6f, -8.0f, 3.3f, 9.0f, 20.0f, 2.0f),
			class_5603.field_27701);
		head.method_32117("lock_r", class_5606.method_32108()
				.method_32101(104, 0).method_32097(-5.8f, -7.0f, -3.5f, 2.0f, 15.0f, 7.0f),
			class_5603.field_27701);
		// method_32096 is called before the box only on lock_l, fringe_l, flower_r, flower_sr and
		// the l_ arm and leg pieces.
		head.method_32117("lock_l", class_5606.method_32108()
				.method_32101(81, 23).method_32096()
				.method_32097(3.8f, -7.0f, -3.5f, 2.0f, 15.0f, 7.0f),
			class_5603.field_27701);
		head.method_32117("fringe_r", class_5606.method_32108()
				.method_32101(0, 0).method_32097(-4.9f, -6.5f, -5.1f, 2.0f, 6.0f, 1.0f),
			class_5603.field_27701);
		head.method_32117("fringe_l", class_5606.method_32108()
				.method_32101(24, 0).method_32096()
				.method_32097(2.9f, -6.5f, -5.1f, 2.0f, 6.0f, 1.0f),
			class_5603.field_27701);
		head.method_32117("chignon", class_5606.method_32108()
				.method_32101(32, 0).method_32097(-2.5f, -11.2f, -0.5f, 5.0f, 3.0f, 5.0f),
			class_5603.field_27701);
		head.method_32117("diadem", class_5606.method_32108()
				.method_32101(72, 46).method_32098(-4.6f, -7.4f, -4.6f, 9.0f, 1.0f, 9.0f,
						new class_5605(0.2f)),
				class_5603.field_27701);
		head.method_32117("flower_c", class_5606.method_32108()
				.method_32101(12, 16).method_32097(-1.0f, -9.4f, -5.0f, 2.0f, 2.0f, 1.0f),
			class_5603.field_27701);
		head.method_32117("flower_l", class_5606.method_32108()
				.method_32101(119, 28).method_32097(-3.6f, -9.0f, -4.9f, 2.0f, 2.0f, 1.0f),
			class_5603.field_27701);
		head.method_32117("flower_r", class_5606.method_32108()
				.method_32101(72, 32).method_32096().method_32097(1.6f, -9.0f, -4.9f, 2.0f, 2.0f, 1.0f),
			class_5603.field_27701);
		head.method_32117("flower_sl", class_5606.method_32108()
				.method_32101(45, 9).method_32097(-5.4f, -8.8f, -1.0f, 1.0f, 2.0f, 2.0f),
			class_5603.field_27701);
		head.method_32117("flower_sr", class_5606.method_32108()
				.method_32101(36, 15).method_32096().method_32097(4.4f, -8.8f, -1.0f, 1.0f, 2.0f, 2.0f),
			class_5603.field_27701);
		head.method_32117("rose_top", class_5606.method_32108()
				.method_32101(32, 9).method_32097(-1.5f, -12.6f, 0.0f, 3.0f, 2.0f, 3.0f),
			class_5603.field_27701);
		rightArm.method_32117("r_pauldron", class_5606.method_32108()
				.method_32101(48, 47).method_32097(-4.7f, -2.6f, -2.5f, 5.0f, 3.0f, 5.0f),
			class_5603.field_27701);
		leftArm.method_32117("l_pauldron", class_5606.method_32108()
				.method_32101(48, 56).method_32096()
				.method_32097(-0.3f, -2.6f, -2.5f, 5.0f, 3.0f, 5.0f),
			class_5603.field_27701);
		body.method_32117("skirt", class_5606.method_32108()
				.method_32101(0, 32).method_32097(-5.0f, 10.5f, -3.5f, 10.0f, 8.0f, 7.0f),
			class_5603.field_27701);
		body.method_32117("collar", class_5606.method_32108()
				.method_32101(100, 42).method_32097(-4.4f, -0.2f, -2.8f, 9.0f, 2.0f, 1.0f),
			class_5603.field_27701);
		body.method_32117("belt", class_5606.method_32108()
				.method_32101(21, 64).method_32097(-4.4f, 6.8f, -2.7f, 9.0f, 2.0f, 1.0f),
			class_5603.field_27701);
		body.method_32117("cape", class_5606.method_32108()
				.method_32101(56, 0).method_32097(-5.5f, -0.5f, 2.4f, 11.0f, 22.0f, 1.0f),
			class_5603.field_27701);
		body.method_32117("train", class_5606.method_32108()
				.method_32101(100, 23).method_32097(-4.0f, 4.0f, 3.6f, 8.0f, 17.0f, 1.0f),
			class_5603.field_27701);
		body.method_32117("heart_core", class_5606.method_32108()
				.method_32101(119, 23).method_32097(-1.5f, 1.6f, -2.9f, 3.0f, 3.0f, 1.0f),
			class_5603.field_27701);
		rightArm.method_32117("r_bracer", class_5606.method_32108()
				.method_32101(56, 24).method_32097(-3.4f, 5.6f, -2.5f, 5.0f, 2.0f, 5.0f),
			class_5603.field_27701);
		leftArm.method_32117("l_bracer", class_5606.method_32108()
				.method_32101(69, 57).method_32096()
				.method_32097(-0.6f, 5.6f, -2.5f, 5.0f, 2.0f, 5.0f),
			class_5603.field_27701);
		rightLeg.method_32117("r_greave", class_5606.method_32108()
				.method_32101(90, 57).method_32097(-2.5f, 9.5f, -2.5f, 5.0f, 2.0f, 5.0f),
			class_5603.field_27701);
		leftLeg.method_32117("l_greave", class_5606.method_32108()
				.method_32101(0, 64).method_32096()
				.method_32097(-2.5f, 9.5f, -2.5f, 5.0f, 2.0f, 5.0f),
			class_5603.field_27701);
		// All the method_32101 offsets used above stay below 128 on both axes.
		return class_5607.method_32110(mesh, 128, 128);
	}

	@Override
	public void method_17087(GodRenderState state) {
		// The base pose is applied first. Plain assignments below replace it for a part, while +=
		// adds to it.
		super.method_17087(state);
		float t = state.animTime;
		// For the cape's field_3654, t = 0 and field_53451 = 0 give 0.14. field_53451 = 1 raises
		// it to 0.59. The sine term adds up to ±0.05 and repeats about every 126 units of
		// animTime.
		this.cape.field_3654 = 0.14f + (float) Math.sin(t * 0.05f) * 0.05f + state.field_53451 * 0.45f;
		this.cape.field_3674 = (float) Math.sin(t * 0.043f) * 0.04f;
		// The 0.9 phase offset and slightly different rates keep the train and the hair from
		// swaying in step with the cape.
		this.train.field_3654 = 0.10f + (float) Math.sin(t * 0.047f + 0.9f) * 0.06f + state.field_53451 * 0.35f;
		this.hairFall.field_3654 = 0.06f + (float) Math.sin(t * 0.045f) * 0.05f + state.field_53451 * 0.25f;
		// beat stays between 0.9 and 1.1. Its period is about 31.4 animTime units normally and
		// about 18.5 in phase two. Writing the same value to both fields scales those two axes
		// equally.
		float beat = 1.0f + (float) Math.sin(t * (state.phaseTwo ? 0.34f : 0.2f)) * 0.10f;
		this.heartCore.field_37938 = beat;
		this.heartCore.field_37939 = beat;

		if (state.attackAnim == 1) {
			// k rises linearly and is capped at 1 from attackTime 6. For example, attackTime 3
			// gives k 0.5, so both field_3654 values become -1.2.
			float k = Math.min(1.0f, state.attackTime / 6.0f);
			this.field_3401.field_3654 = -2.4f * k;
			this.field_27433.field_3654 = -2.4f * k;
			this.field_3401.field_3674 = 0.45f * k;
			this.field_27433.field_3674 = -0.45f * k;
		} else if (state.attackAnim == 2) {
			float k = Math.min(1.0f, state.attackTime / 6.0f);
			// This pose adds to field_3398 on top of the base pose, while the field_3401 values
			// are overwritten.
			this.field_3398.field_3654 += 0.3f * k;
			this.field_3398.field_3674 += 0.15f * k;
			this.field_3401.field_3654 = -1.5f * k;
			this.field_3401.field_3675 = -0.55f * k;
		} else if (state.attackAnim == 3) {
			float k = Math.min(1.0f, state.attackTime / 6.0f);
			// wave is added to one arm and subtracted from the other, so they move in opposite
			// directions. Half of wave goes to field_3391. Any other attackAnim value leaves only
			// the idle motion.
			float wave = (float) Math.sin(state.attackTime * 1.2f) * 0.10f * k;
			this.field_3401.field_3654 = -2.9f * k + wave;
			this.field_27433.field_3654 = -2.9f * k - wave;
			this.field_3391.field_3675 += wave * 0.5f;
		}
	}
}
