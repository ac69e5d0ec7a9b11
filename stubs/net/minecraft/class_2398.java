package net.minecraft;

/** Stand-in for Minecraft's class_2398 (particle types): plain, written for the host example; not the host's code. */
public class class_2398 {
    /**
     * Each constant is a bare record named after its field, not a registered particle type, so no
     * id or parameters come with it.
     */
    public static final class_2394 field_11201 = new class_2394("particle/11201");
    public static final class_2394 field_11202 = new class_2394("particle/11202");
    public static final class_2394 field_11203 = new class_2394("particle/11203");
    public static final class_2394 field_11204 = new class_2394("particle/11204");
    public static final class_2394 field_11205 = new class_2394("particle/11205");
    public static final class_2394 field_11207 = new class_2394("particle/11207");
    public static final class_2394 field_11208 = new class_2394("particle/11208");
    public static final class_2394 field_11211 = new class_2394("particle/11211");
    public static final class_2394 field_11215 = new class_2394("particle/11215");
    public static final class_2394 field_11224 = new class_2394("particle/11224");
    public static final class_2394 field_11227 = new class_2394("particle/11227");
    public static final class_2394 field_11237 = new class_2394("particle/11237");
    public static final class_2394 field_11239 = new class_2394("particle/11239");
    public static final class_2394 field_11240 = new class_2394("particle/11240");
    public static final class_2394 field_11247 = new class_2394("particle/11247");
    public static final class_2394 field_11248 = new class_2394("particle/11248");
    public static final class_2394 field_11249 = new class_2394("particle/11249");
    public static final class_2394 field_22246 = new class_2394("particle/22246");
    public static final class_2394 field_23114 = new class_2394("particle/23114");
    public static final class_2394 field_23190 = new class_2394("particle/23190");
    public static final class_2394 field_27783 = new class_2394("particle/27783");
    public static final class_2394 field_28479 = new class_2394("particle/28479");
    public static final class_2394 field_29644 = new class_2394("particle/29644");
    public static final class_2394 field_43379 = new class_2394("particle/43379");
}
