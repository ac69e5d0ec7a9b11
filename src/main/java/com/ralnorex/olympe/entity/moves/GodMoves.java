package com.ralnorex.olympe.entity.moves;

import com.ralnorex.olympe.entity.OlympianBoss;
import com.ralnorex.olympe.entity.OlympianBossProfile;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

/**
 * Attaques spéciales d'un dieu de la tour, jouées à chaque tick serveur tant qu'il a une cible
 * vivante. Une instance par boss : les jeux de coups gardent leurs propres délais.
 */
public interface GodMoves {

    /** Les dieux sans jeu de coups se battent avec leurs seuls objectifs d'IA. */
    GodMoves NONE = (boss, level, target) -> { };

    void serverTick(OlympianBoss boss, class_3218 level, class_1309 target);

    /**
     * A fresh move set for one boss. Only Aphrodite and Apollo have one; every other profile gets
     * {@link #NONE}.
     */
    static GodMoves forProfile(OlympianBossProfile profile) {
        return switch (profile) {
            case APHRODITE -> new AphroditeMoves();
            case APOLLO -> new ApolloMoves();
            default -> NONE;
        };
    }
}
