package com.ralnorex.olympe.world.room;

import com.ralnorex.olympe.world.Pantheon;

import net.minecraft.class_3218;

/**
 * Décore la salle de chaque étage selon le dieu auquel l'étage est consacré.
 */
public final class GodRooms {

    private GodRooms() {}

    /**
     * Pose la décoration de l'étage donné, choisie d'après son dieu.
     *
     * @param level le monde où la salle est construite
     * @param floor l'étage à décorer
     */
    public static void decorate(class_3218 level, int floor) {
        // The same god drives both the room choice and the context, so a room always decorates a
        // floor that belongs to its own god.
        Pantheon god = Pantheon.atFloor(floor);
        forGod(god).decorate(new RoomContext(level, god, floor));
    }

    private static GodRoom forGod(Pantheon god) {

        // This switch has no default, so it must list every Pantheon constant. Adding a god
        // without a case here stops compilation. A new room object is built on every call.
        return switch (god) {
            case ZEUS -> new ZeusRoom();
            case HERA -> new HeraRoom();
            case POSEIDON -> new PoseidonRoom();
            case DEMETER -> new DemeterRoom();
            case ARES -> new AresRoom();
            case HESTIA -> new HestiaRoom();
            case HEPHAISTOS -> new HephaestusRoom();
            case HERMES -> new HermesRoom();
            case HADES -> new HadesRoom();
            case APHRODITE -> new AphroditeRoom();
            case ARTEMIS -> new ArtemisRoom();
            case APOLLON -> new ApolloRoom();
            case ATHENA -> new AthenaRoom();
        };
    }
}
