package net.minecraft;

/** Stand-in for Minecraft's class_2741 (block properties): plain, written for the host example; not the host's code. */
public class class_2741 {
    public static final class_2769<class_2350.class_2351> field_12496 = new class_2769<>("axis");
    /**
     * Both "facing" properties are distinct keys with no value list, so either accepts any
     * direction; in Minecraft one is limited to the four horizontal directions.
     */
    public static final class_2769<class_2350> field_12481 = new class_2769<>("facing");
    public static final class_2769<class_2350> field_12525 = new class_2769<>("facing");
    public static final class_2769<class_2756> field_12518 = new class_2769<>("half");
    public static final class_2769<class_2771> field_12485 = new class_2769<>("type");
    public static final class_2769<class_2738> field_12555 = new class_2769<>("face");
    public static final class_2769<Boolean> field_12514 = new class_2769<>("persistent");
    public static final class_2769<Boolean> field_16561 = new class_2769<>("hanging");
    public static final class_2769<Boolean> field_12548 = new class_2769<>("lit");
    public static final class_2769<Boolean> field_12508 = new class_2769<>("waterlogged");
    public static final class_2769<Integer> field_27220 = new class_2769<>("candles", 1, 4);
    public static final class_2769<Integer> field_12532 = new class_2769<>("rotation", 0, 15);
    public static final class_2769<Integer> field_12543 = new class_2769<>("pickles", 1, 4);
    public static final class_2769<Integer> field_12536 = new class_2769<>("layers", 1, 8);
    public static final class_2769<Integer> field_42835 = new class_2769<>("flower_amount", 1, 4);
}
