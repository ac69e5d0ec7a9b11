package net.minecraft;

/** Stand-in for Minecraft's class_5217 (world properties): plain, written for the host example; not the host's code. */
public interface class_5217 {

    public record class_12064(class_5321<class_1937> dimension, class_2338 pos, float yaw, float pitch) {
        public static class_12064 method_74895(class_5321<class_1937> dimension, class_2338 pos, float yaw, float pitch) {
            return new class_12064(dimension, pos, yaw, pitch);
        }
    }
}
