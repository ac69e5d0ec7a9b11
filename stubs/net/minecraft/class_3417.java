/*
 * Imitates the game's sound events with ids made from the field names, so each field is a distinct
 * event but none names a real sound.
 */
package net.minecraft;

/** Stand-in for Minecraft's class_3417 (sound events): plain, written for the host example; not the host's code. */
public class class_3417 {
    public static final class_3414 field_14559 = of("field_14559");
    public static final class_3414 field_14600 = of("field_14600");
    public static final class_6880<class_3414> field_14606 = entry("field_14606");
    public static final class_6880<class_3414> field_14622 = entry("field_14622");
    public static final class_6880<class_3414> field_14624 = entry("field_14624");
    public static final class_3414 field_14665 = of("field_14665");
    public static final class_3414 field_14703 = of("field_14703");
    public static final class_3414 field_14706 = of("field_14706");
    public static final class_3414 field_14716 = of("field_14716");
    public static final class_3414 field_14733 = of("field_14733");
    public static final class_3414 field_14738 = of("field_14738");
    public static final class_3414 field_14792 = of("field_14792");
    public static final class_3414 field_14833 = of("field_14833");
    public static final class_3414 field_14858 = of("field_14858");
    public static final class_3414 field_14865 = of("field_14865");
    public static final class_3414 field_14879 = of("field_14879");
    public static final class_3414 field_14891 = of("field_14891");
    public static final class_6880<class_3414> field_14896 = entry("field_14896");
    public static final class_3414 field_14898 = of("field_14898");
    public static final class_3414 field_14904 = of("field_14904");
    public static final class_3414 field_14908 = of("field_14908");
    public static final class_3414 field_14956 = of("field_14956");
    public static final class_3414 field_14959 = of("field_14959");
    public static final class_3414 field_14970 = of("field_14970");
    public static final class_3414 field_14981 = of("field_14981");
    public static final class_3414 field_14991 = of("field_14991");
    public static final class_6880<class_3414> field_15001 = entry("field_15001");
    public static final class_3414 field_15013 = of("field_15013");
    public static final class_3414 field_15055 = of("field_15055");
    public static final class_3414 field_15093 = of("field_15093");
    public static final class_3414 field_15104 = of("field_15104");
    public static final class_3414 field_15115 = of("field_15115");
    public static final class_3414 field_15136 = of("field_15136");
    public static final class_6880<class_3414> field_15150 = entry("field_15150");
    public static final class_6880<class_3414> field_15152 = entry("field_15152");
    public static final class_3414 field_15193 = of("field_15193");
    public static final class_3414 field_15195 = of("field_15195");
    public static final class_3414 field_19167 = of("field_19167");
    public static final class_3414 field_19344 = of("field_19344");
    public static final class_6880<class_3414> field_21866 = entry("field_21866");
    public static final class_6880<class_3414> field_23060 = entry("field_23060");
    public static final class_3414 field_23116 = of("field_23116");
    public static final class_6880<class_3414> field_23117 = entry("field_23117");
    public static final class_3414 field_24062 = of("field_24062");
    public static final class_3414 field_24063 = of("field_24063");
    public static final class_3414 field_26980 = of("field_26980");
    public static final class_3414 field_38366 = of("field_38366");
    public static final class_3414 field_43154 = of("field_43154");

    /**
     * The id is the field name after its six-character prefix, so field_14559 gives
     * minecraft:sound/14559; the game's events carry their real sound ids instead.
     */
    private static class_3414 of(String field) { return new class_3414(class_2960.method_60655("minecraft", "sound/" + field.substring(6))); }

    private static class_6880<class_3414> entry(String field) { class_3414 s = of(field); return new class_6880<>(s.id(), s); }
}
