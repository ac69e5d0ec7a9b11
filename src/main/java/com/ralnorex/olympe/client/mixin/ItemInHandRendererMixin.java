/*
 * Changes first-person held-item rendering (method_3228 of class_759) for the twin stance: a
 * ChaosBladeItem from method_6047 while the method_6079 stack is empty. In that stance the empty
 * field_5810 hand draws the same blade, and the swing and equip arguments go to only one hand at a
 * time. olympe$mirrored picks that hand and flips on each large drop in the swing value. The
 * mirrored flag is per renderer and shared by both hand calls; only the field_5808 call changes
 * it. A separate head injection replaces the swing transform of method_65816 while a
 * ChaosBladeItem is held.
 */
package com.ralnorex.olympe.client.mixin;

import com.ralnorex.olympe.item.ChaosBladeItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_759;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public abstract class ItemInHandRendererMixin {

	@Unique
	private static boolean olympe$twinStance(class_742 player) {
		return player.method_6047().method_7909() instanceof ChaosBladeItem
				&& player.method_6079().method_7960();
	}

	@ModifyVariable(method = "method_3228", at = @At("HEAD"), argsOnly = true)
	private class_1799 olympe$twinOffhandBlade(class_1799 stack, class_742 player,
			float partialTick, float pitch, class_1268 hand, float swing, class_1799 original,
			float equipProgress, class_4587 poseStack, class_11659 collector, int light) {
		// Only an empty stack is swapped, so a real item in that hand is never hidden.
		if (hand == class_1268.field_5810 && stack.method_7960()
				&& olympe$twinStance(player)) {
			return player.method_6047();
		}
		return stack;
	}

	@Unique
	private float olympe$previousSwing;

	@Unique
	private boolean olympe$mirrored;

	@Shadow
	private float field_4043;

	@Shadow
	private float field_4053;

	/**
	 * Among method_3228's float arguments, ordinal 0 is partialTick, 1 pitch, 2 swing and 3
	 * equipProgress, so this targets swing.
	 */
	@ModifyVariable(method = "method_3228", at = @At("HEAD"), argsOnly = true,
			ordinal = 2)
	private float olympe$routeSwing(float swing, class_742 player,
			float partialTick, float pitch, class_1268 hand, float swingArg, class_1799 stack,
			float equipProgress, class_4587 poseStack, class_11659 collector, int light) {
		if (!olympe$twinStance(player)) {
			return swing;
		}
		float swinging = player.method_6055(partialTick);
		if (hand == class_1268.field_5808) {
			// a fresh swing starting hands the animation to the other blade
			if (swinging < olympe$previousSwing - 0.25F) {
				olympe$mirrored = !olympe$mirrored;
			}
			olympe$previousSwing = swinging;
			// The two hands take complementary branches: one gets the real swing value and the
			// other gets 0.
			return olympe$mirrored ? 0.0F : swinging;
		}
		return olympe$mirrored ? swinging : 0.0F;
	}

	@ModifyVariable(method = "method_3228", at = @At("HEAD"), argsOnly = true,
			ordinal = 3)
	private float olympe$routeEquip(float equip, class_742 player, float partialTick,
			float pitch, class_1268 hand, float swing, class_1799 stack,
			float equipArg, class_4587 poseStack, class_11659 collector, int light) {
		if (!olympe$twinStance(player)) {
			return equip;
		}
		// Both hands compute the same eased value from the shadowed fields. The flag decides which
		// hand receives it, and it is paired with the same hand as the swing.
		float eased = 1.0F - class_3532.method_16439(partialTick, this.field_4053, this.field_4043);
		if (hand == class_1268.field_5810) {
			return olympe$mirrored ? eased : 0.0F;
		}
		return olympe$mirrored ? 0.0F : eased;
	}

	@Inject(method = "method_65816", at = @At("HEAD"), cancellable = true)
	private void olympe$chaosScythe(float swing, class_4587 pose, int side,
			class_1306 arm, CallbackInfo ci) {
		// Near-zero swing, a missing player, or a non-blade item returns without cancelling, so
		// the default transform still runs. The empty-stack test is not applied here.
		if (swing <= 0.001F) {
			return;
		}
		class_310 mc = class_310.method_1551();
		class_746 player = mc.field_1724;
		if (player == null || !(player.method_6047().method_7909() instanceof ChaosBladeItem)) {
			return;
		}
		// dir mirrors the x translation and two of the rotations for field_6182. The last rotation
		// is not multiplied by dir.
		int dir = arm == class_1306.field_6182 ? -1 : 1;
		float arc = class_3532.method_15374(swing * 3.1415927F);
		float bite = class_3532.method_15374(swing * 3.1415927F * 0.5F);
		// bite = 0 gives forward 0.45 and a 55-degree first rotation. bite = 1 gives forward -0.5
		// and -65 degrees.
		float forward = 0.45F - 0.95F * bite;
		pose.method_46416(dir * forward, -0.18F * arc, -0.28F * arc);
		pose.method_22907(class_7833.field_40716.rotationDegrees(dir * (55.0F - 120.0F * bite)));
		pose.method_22907(class_7833.field_40718.rotationDegrees(dir * -32.0F * arc));
		pose.method_22907(class_7833.field_40714.rotationDegrees(-18.0F * arc));
		ci.cancel();
	}

}
