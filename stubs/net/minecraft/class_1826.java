package net.minecraft;

/** Stand-in for Minecraft's class_1826 (spawn egg): plain, written for the host example; not the host's code. */
public class class_1826 extends class_1792 {

    public class_1826(class_1792.class_1793 settings) { super(settings); }

    /** Spawns the egg's entity two blocks ahead of the user (the host has no block to aim at). */
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1297 entity = spawnType().method_5883(world, class_3730.field_16465);
        if (entity == null) return class_1269.field_5814;
        class_243 look = user.method_5720();
        entity.method_5814(user.method_23317() + look.field_1352 * 2, user.method_23318(), user.method_23321() + look.field_1350 * 2);
        world.method_8649(entity);
        if (!user.method_68878()) user.method_5998(hand).method_7934(1);
        return class_1269.field_21466;
    }
}
