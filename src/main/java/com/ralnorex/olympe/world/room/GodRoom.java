package com.ralnorex.olympe.world.room;

/**
 * Décor d'une salle consacrée à un dieu : chaque implémentation habille
 * le sol, les murs et l'air de la salle.
 */
public interface GodRoom {

    /**
     * The shown implementations take all their randomness from room.random(), never from a
     * generator of their own.
     */
    void decorate(RoomContext room);
}
