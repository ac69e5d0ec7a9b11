package net.minecraft;

import java.util.function.BiPredicate;

/** Stand-in for Minecraft's class_1400 (target goal): plain, written for the host example; not the host's code. */
public class class_1400<T extends class_1309> extends class_1352 {
    protected final class_1308 mob;
    private final Class<T> targetClass;
    private final int chance;
    private final BiPredicate<class_1309, class_3218> predicate;
    private class_1309 found;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this(mob, targetClass, 10, checkVisibility, false, null);
    }

    public class_1400(class_1308 mob, Class<T> targetClass, int chance, boolean checkVisibility, boolean checkCanNavigate,
                      BiPredicate<class_1309, class_3218> predicate) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.chance = chance;
        this.predicate = predicate;
    }

    /** Host side: a target the mob may keep: alive, not itself, not a creative/spectator player, within follow range. */
    static boolean validTarget(class_1308 mob, class_1309 t) {
        double range = mob.method_5996(class_5134.field_23717).method_6194();
        return t != null && t != mob && t.method_5805() && !(t instanceof class_1657 p && (p.method_68878() || p.method_7325()))
                && mob.method_5858(t) <= range * range;
    }

    /** Picks the nearest matching living entity within follow range (one try in {@code chance} ticks). */
    @Override
    public boolean method_6264() {
        if (chance > 0 && mob.field_5974.nextInt(chance) != 0 || !(mob.method_73183() instanceof class_3218 level)) return false;
        double range = mob.method_5996(class_5134.field_23717).method_6194();
        found = null;
        for (T t : level.method_8390(targetClass, mob.method_5829().method_1009(range, 4.0, range),
                t -> validTarget(mob, t) && (predicate == null || predicate.test(t, level)))) {
            if (found == null || mob.method_5858(t) < mob.method_5858(found)) found = t;
        }
        return found != null;
    }

    @Override
    public boolean method_6266() { return validTarget(mob, mob.method_5968()); }

    @Override
    public void method_6269() { mob.method_5980(found); }

    @Override
    public void method_6270() { mob.method_5980(null); }
}
