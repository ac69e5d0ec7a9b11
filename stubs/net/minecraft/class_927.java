package net.minecraft;

/** Stand-in for Minecraft's class_927 (mob renderer): plain, written for the host example; not the host's code. */
public abstract class class_927<T extends class_1308, S extends class_10042, M extends class_583<S>> extends class_897<T, S> {
    /** Host side: the renderer's model. */
    public final M model;

    protected class_927(class_5617.class_5618 ctx, M model, float shadow) {
        super(ctx);
        this.model = model;
        this.field_4673 = shadow;
    }

    public abstract class_2960 method_3885(S state);

    /** Host side: fills a fresh state from the entity and poses the model with it, as a frame does. */
    @SuppressWarnings("unchecked")
    public S poseHost(class_1308 entity, float tickDelta) {
        S state = method_55269();
        method_62354((T) entity, state, tickDelta);
        model.method_17087(state);
        return state;
    }
}
