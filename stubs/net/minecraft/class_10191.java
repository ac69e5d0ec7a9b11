package net.minecraft;

/** Stand-in for Minecraft's class_10191 (equipment asset keys): plain, written for the host example; not the host's code. */
public interface class_10191 {
    class_5321<class_2378<class_10394>> field_55214 = class_5321.ofRegistry("equipment_asset");
}
