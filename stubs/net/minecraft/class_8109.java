package net.minecraft;

/** Stand-in for Minecraft's class_8109 (damage sources): plain, written for the host example; not the host's code. */
public class class_8109 {
    public class_1282 method_48802(class_1657 player) { return new class_1282("player", player, player); }

    /** Host side: the console's kill. */
    public class_1282 killHost() { return new class_1282("kill", null, null); }

    public class_1282 method_48812(class_1309 mob) { return new class_1282("mob", mob, mob); }
}
