package com.ralnorex.olympe.entity;

/**
 * Shared contract for divine bosses so the client renderer can animate them. Implementers
 * store a one-byte animation id in a synced entity data field — the renderer reads the id
 * and the age elapsed since it was set to drive its limb posing.
 *
 * <p>The animation id space is not fixed across bosses; each boss defines which ids it
 * sends.
 */
public interface DivineAnimated {

    /** Current animation id (0 = idle). */
    byte divineAnim();

    /** Ticks elapsed since the current animation started. */
    int divineAnimAge();
}
