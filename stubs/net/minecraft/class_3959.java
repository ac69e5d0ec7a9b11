package net.minecraft;

/** Stand-in for Minecraft's class_3959 (raycast context): plain, written for the host example; not the host's code. */
public class class_3959 {
    final class_243 start, end;

    public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluids, class_1297 entity) {
        this.start = start;
        this.end = end;
    }

    /** Shape type; the plain world stops on any non-air, non-fluid block. */
    public enum class_3960 { field_17558 }

    /** Fluid handling; fluids never stop the plain ray. */
    public enum class_242 { field_1348 }
}
