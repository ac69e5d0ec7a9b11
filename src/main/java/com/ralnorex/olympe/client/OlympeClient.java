/*
 * Sets up client-side rendering for the mod's entities when the client initializes. The lunar
 * arrow gets its own renderer. Each god entity goes through god(), which registers a model layer
 * with its mesh builder and then a renderer factory for the entity type. That factory builds a
 * shared GodEntityRenderer from the same layer, a per-god model constructor, a texture id and a
 * shadow value. Registering the layer and the renderer together keeps every god's layer key
 * matched to the mesh its renderer reads.
 */
package com.ralnorex.olympe.client;

import com.ralnorex.olympe.Olympe;
import com.ralnorex.olympe.client.render.AphroditeModel;
import com.ralnorex.olympe.client.render.ApolloModel;
import com.ralnorex.olympe.client.render.AresModel;
import com.ralnorex.olympe.client.render.ArtemisModel;
import com.ralnorex.olympe.client.render.AthenaModel;
import com.ralnorex.olympe.client.render.DemeterModel;
import com.ralnorex.olympe.client.render.GodEntityRenderer;
import com.ralnorex.olympe.client.render.GodRenderState;
import com.ralnorex.olympe.client.render.HadesModel;
import com.ralnorex.olympe.client.render.HephaestusModel;
import com.ralnorex.olympe.client.render.HeraModel;
import com.ralnorex.olympe.client.render.HermesModel;
import com.ralnorex.olympe.client.render.HestiaModel;
import com.ralnorex.olympe.client.render.LunarArrowRenderer;
import com.ralnorex.olympe.client.render.PoseidonModel;
import com.ralnorex.olympe.client.render.ZeusModel;
import com.ralnorex.olympe.entity.OlympeEntities;

import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5619;
import net.minecraft.class_572;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class OlympeClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		Olympe.LOGGER.info("Olympe : initialisation (c\u00f4t\u00e9 client).");
		// The arrow's renderer needs no model layer here, unlike the god entries below.
		class_5619.method_32173(OlympeEntities.LUNAR_ARROW, LunarArrowRenderer::new);
		// Texture paths are resolved through Olympe.id, so they are relative to the mod's
		// namespace. Most use the olympian folder, while Hephaestus, Artemis and Athena use their
		// own subfolders.
		god(OlympeEntities.HESTIA,     HestiaModel.LAYER,
			HestiaModel::createBodyLayer,     HestiaModel::new,     "textures/entity/olympian/hestia.png",     0.6f);
		god(OlympeEntities.DEMETER,    DemeterModel.LAYER,
			DemeterModel::createBodyLayer,    DemeterModel::new,    "textures/entity/olympian/demeter.png",    0.6f);
		god(OlympeEntities.APHRODITE,  AphroditeModel.LAYER,
			AphroditeModel::createBodyLayer,  AphroditeModel::new,  "textures/entity/olympian/aphrodite.png",  0.6f);
		god(OlympeEntities.HEPHAESTUS, HephaestusModel.LAYER,
			HephaestusModel::createBodyLayer, HephaestusModel::new, "textures/entity/hephaestus/hephaestus.png", 0.6f);
		// Hermes, and Artemis below, pass 0.5 for the shadow value; every other god passes 0.6.
		god(OlympeEntities.HERMES,     HermesModel.LAYER,
			HermesModel::createBodyLayer,     HermesModel::new,     "textures/entity/olympian/hermes.png",     0.5f);
		god(OlympeEntities.ARES,       AresModel.LAYER,
			AresModel::createBodyLayer,       AresModel::new,       "textures/entity/olympian/ares.png",       0.6f);
		god(OlympeEntities.ARTEMIS,    ArtemisModel.LAYER,
			ArtemisModel::createBodyLayer,    ArtemisModel::new,    "textures/entity/artemis/artemis.png",     0.5f);
		god(OlympeEntities.APOLLO,     ApolloModel.LAYER,
			ApolloModel::createBodyLayer,     ApolloModel::new,     "textures/entity/olympian/apollo.png",     0.6f);
		god(OlympeEntities.ATHENA,     AthenaModel.LAYER,
			AthenaModel::createBodyLayer,     AthenaModel::new,     "textures/entity/athena/athena.png",       0.6f);
		god(OlympeEntities.HERA,       HeraModel.LAYER,
			HeraModel::createBodyLayer,       HeraModel::new,       "textures/entity/olympian/hera.png",       0.6f);
		god(OlympeEntities.POSEIDON,   PoseidonModel.LAYER,
			PoseidonModel::createBodyLayer,   PoseidonModel::new,   "textures/entity/olympian/poseidon.png",   0.6f);
		god(OlympeEntities.ZEUS,       ZeusModel.LAYER,
			ZeusModel::createBodyLayer,       ZeusModel::new,       "textures/entity/olympian/zeus.png",       0.6f);
		god(OlympeEntities.HADES,      HadesModel.LAYER,
			HadesModel::createBodyLayer,      HadesModel::new,      "textures/entity/olympian/hades.png",      0.6f);
	}

	/**
	 * The bound on E lets the entity type be any subtype of class_1308 while the renderer stays
	 * typed on that entity.
	 */
	private static <E extends class_1308> void god(
			class_1299<? extends E> type,
			class_5601 layer,
			Supplier<class_5607> mesh,
			Function<class_630, class_572<GodRenderState>> factory,
			String texId, float shadow) {
		// The method reference adapts the Supplier to the registry's provider, so the mesh is
		// built only when the registry asks for it, not during this call.
		EntityModelLayerRegistry.registerModelLayer(layer, mesh::get);
		// The lambda runs each time a renderer is created, and the texture id is resolved inside
		// it at that point. Every renderer built for this type gets the same layer, model factory
		// and shadow value.
		class_5619.method_32173(type, ctx ->
			new GodEntityRenderer<>(ctx, layer, factory, Olympe.id(texId), shadow));
	}
}
