package net.minecraft;

/** Stand-in for Minecraft's class_876 (arrow renderer): plain, written for the host example; not the host's code. */
public abstract class class_876<T extends class_1665, S extends class_10021> extends class_897<T, S> {

    protected class_876(class_5617.class_5618 ctx) {
        super(ctx);
    }

    /** The arrow's texture, drawn on the game's arrow shape. */
    protected abstract class_2960 method_3931(S state);

    /** Host side: the texture a frame would draw the arrow with. */
    public class_2960 textureHost() {
        return method_3931(method_55269());
    }
}
