package com.ralnorex.olympe.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10034;

/**
 * Biped render state plus what the god models animate from. GodEntityRenderer fills it each frame.
 */
@Environment(EnvType.CLIENT)
public class GodRenderState extends class_10034 {

	/** Entity age in ticks plus the partial tick: the clock of the idle sways. */
	public float animTime;
	/** True once an OlympianBoss has entered its second phase; the other gods stay false. */
	public boolean phaseTwo;
	/** The synced divine animation id (DivineAnimated.divineAnim()); 0 is idle. */
	public int attackAnim;
	/** Ticks since attackAnim started (divineAnimAge()) plus the partial tick. */
	public float attackTime;
}
