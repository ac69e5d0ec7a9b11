package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

/** Stand-in for Minecraft's class_5617 (entity renderer factory): plain, written for the host example; not the host's code. */
@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T, ?> method_32166(class_5618 ctx);

    /** The factory's context; on this host it bakes the layers registered through Fabric. */
    final class class_5618 {
        public class_630 method_32167(class_5601 layer) {
            return EntityModelLayerRegistry.LAYERS.get(layer).createModelData().method_32109();
        }
    }
}
