package net.minecraft;

/** Stand-in for Minecraft's class_1352 (goal): plain, written for the host example; not the host's code. */
public abstract class class_1352 {
    /** Can start (the plain movement goals never do). */
    public boolean method_6264() { return false; }
    public boolean method_6266() { return method_6264(); }
    public void method_6269() { }
    public void method_6270() { }
    public void method_6268() { }
}
