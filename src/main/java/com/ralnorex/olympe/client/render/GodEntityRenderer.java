package com.ralnorex.olympe.client.render;

import com.ralnorex.olympe.entity.DivineAnimated;
import com.ralnorex.olympe.entity.OlympianBoss;

import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1308;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_630;
import net.minecraft.class_927;

/**
 * One renderer class for every god: the model, texture and shadow come from OlympeClient.god(), and
 * the state carries the god's age and synced animation to the model.
 */
@Environment(EnvType.CLIENT)
public class GodEntityRenderer<T extends class_1308>
		extends class_927<T, GodRenderState, class_572<GodRenderState>> {

	private final class_2960 texture;

	public GodEntityRenderer(class_5617.class_5618 ctx, class_5601 layer,
			Function<class_630, class_572<GodRenderState>> factory, class_2960 texture, float shadow) {
		// The layer's mesh is baked here, once per renderer, and handed to the god's model class.
		super(ctx, factory.apply(ctx.method_32167(layer)), shadow);
		this.texture = texture;
	}

	@Override
	public GodRenderState method_55269() {
		return new GodRenderState();
	}

	@Override
	public void method_62354(T god, GodRenderState state, float partialTick) {
		super.method_62354(god, state, partialTick);
		state.animTime = god.field_6012 + partialTick;
		// States are reused between frames, so a god without divine animations is reset to idle.
		if (god instanceof DivineAnimated animated) {
			state.attackAnim = animated.divineAnim();
			state.attackTime = animated.divineAnimAge() + partialTick;
		} else {
			state.attackAnim = 0;
			state.attackTime = 0.0f;
		}
		state.phaseTwo = god instanceof OlympianBoss boss && boss.phaseTwo();
	}

	@Override
	public class_2960 method_3885(GodRenderState state) {
		return texture;
	}
}
