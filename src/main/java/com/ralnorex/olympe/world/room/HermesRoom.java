package com.ralnorex.olympe.world.room;

import java.util.List;
import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

/**
 * La salle d'Hermès : disque central de calcite rayé d'or et d'émeraude, bordure de diorite,
 * colonnes de quartz à lanterne le long du mur, bornes de magnétite et couronne de quartz au
 * plafond.
 */
final class HermesRoom implements GodRoom {

  @Override
  public void decorate(RoomContext room) {

    class_2680 diorite = class_2246.field_10508.method_9564();
    class_2680 polished = class_2246.field_10346.method_9564();
    class_2680 calcite = class_2246.field_27114.method_9564();
    class_2680 emerald = class_2246.field_10234.method_9564();
    class_2680 gold = class_2246.field_10205.method_9564();
    class_2680 froglight = class_2246.field_37572.method_9564();
    class_2680 quartz = room.pillar(class_2246.field_10437, class_2350.class_2351.field_11052);
    class_2680 chiseled = class_2246.field_10044.method_9564();
    class_2680 smoothQuartz = class_2246.field_9978.method_9564();
    class_2680 lodestone = class_2246.field_23261.method_9564();
    class_2680 chain = class_2246.field_23985.method_9564();
    class_2680 lantern = class_2246.field_16541.method_9564();
    class_2680 lanternHanging = class_2246.field_16541.method_9564()
        .method_11657(class_2741.field_16561, true);
    class_2680 candle = class_2246.field_27100.method_9564()
        .method_11657(class_2741.field_12548, true);

    Random rng = room.random();
    int inner = room.innerRadius();
    // sol : disque central de calcite, bordure de diorite semée d'émeraude
    for (int dx = -inner; dx <= inner; dx++) {

      for (int dz = -inner; dz <= inner; dz++) {

        double d = room.dist(dx, dz);
        if (d > inner + 0.5)
          continue;
        class_2680 s;

        // Inside 9.5 the floor is all calcite with no rolls. Outside, one roll picks diorite in 9
        // and a second gives emerald in 48.
        if (d < 9.5) {
          s = calcite;
        } else {
          s = rng.nextInt(9) == 0 ? diorite : polished;
        }

        if (d >= 9.5 && rng.nextInt(48) == 0) {
          s = emerald;
        }

        room.set(dx, 0, dz, s);
      }

    }
    // rayons d'or sur les axes, d'émeraude sur les diagonales
    for (int i = 4; i <= 9; i++) {

      room.set(i, 0, 0, gold);
      room.set(-i, 0, 0, gold);
      room.set(0, 0, i, gold);
      room.set(0, 0, -i, gold);
    }

    for (int i = 4; i <= 6; i++) {

      room.set(i, 0, i, emerald);
      room.set(-i, 0, i, emerald);
      room.set(i, 0, -i, emerald);
      room.set(-i, 0, -i, emerald);
    }
    // anneau d'or ponctué d'une lumière tous les quatre blocs
    List<int[]> halo = room.wallRing(9);
    for (int j = 0; j < halo.size(); j++) {

      int[] c = halo.get(j);
      room.set(c[0], 0, c[1], j % 4 == 0 ? froglight : gold);
    }
    // huit colonnes de quartz sur socle ciselé, coiffées d'or et d'une lanterne
    List<int[]> ring = room.wallRing(3);
    // There is no lower bound here, so the ring must hold at least 8 cells: a step of 0 would
    // never advance j. Starting at step/2 shifts the columns half a step from index 0.
    int step = ring.size() / 8;

    for (int j = step / 2; j < ring.size(); j += step) {

      int[] c = ring.get(j);
      room.set(c[0], 1, c[1], chiseled);

      room.column(c[0], 2, 7, c[1], quartz);

      room.set(c[0], 8, c[1], gold);
      room.set(c[0], 9, c[1], lantern);
    }
    // trois bornes de magnétite sur or, surmontées d'une bougie
    int[][] bornes = { { 14, 0 }, { 0, 14 }, { -14, 0 } };

    for (int[] b : bornes) {

      room.set(b[0], 0, b[1], gold);
      room.set(b[0], 1, b[1], lodestone);
      room.set(b[0], 2, b[1], candle);
    }
    // deux petites colonnes de quartz au nord
    for (int side = -1; side <= 1; side += 2) {

      room.set(side * 7, 1, -13, chiseled);
      room.column(side * 7, 2, 3, -13, quartz);
      room.set(side * 7, 4, -13, gold);
      room.set(side * 7, 5, -13, class_2246.field_16332.method_9564());
    }
    // deux blocs tournés vers le centre, chacun accompagné d'une bougie
    room.set(12, 1, 8, class_2246.field_16330.method_9564().method_11657(class_2741.field_12481,
        class_2350.field_11039));
    room.set(-12, 1, 8, class_2246.field_16330.method_9564().method_11657(class_2741.field_12481,
        class_2350.field_11034));
    room.set(12, 1, 9, candle);
    room.set(-12, 1, 9, candle);
    // rares bougies éparses sur socles de calcite
    for (int[] c : room.wallRing(5)) {

      // Each ring cell gets a candle in 1 of 16 cases. A placed candle draws once more for a count
      // of 1..3.
      if (rng.nextInt(16) != 0)
        continue;
      room.set(c[0], 1, c[1], calcite);
      room.set(c[0], 2, c[1], candle.method_11657(class_2741.field_27220, 1 + rng.nextInt(3)));
    }
    // couronne de quartz au plafond, émeraude tous les six blocs, lanternes suspendues tous
    // les cinq
    List<int[]> lustre = room.wallRing(12);
    for (int j = 0; j < lustre.size(); j++) {

      int[] c = lustre.get(j);
      room.set(c[0], 11, c[1], j % 6 == 0 ? emerald : smoothQuartz);

      // Indices that are multiples of both 6 and 5, such as 0 and 30, get emerald with a lantern
      // below.
      if (j % 5 == 0) {
        room.set(c[0], 10, c[1], chain);
        room.set(c[0], 9, c[1], lanternHanging);
      }
    }
  }
}
