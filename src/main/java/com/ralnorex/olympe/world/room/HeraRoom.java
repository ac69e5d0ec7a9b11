package com.ralnorex.olympe.world.room;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

/**
 * La salle d'Héra : mandala de marbre, d'or, de violet, de bleu et de cyan semé de motifs en œil,
 * colonnes de purpur le long du mur, deux estrades d'or à bassin et bougies, couronne d'or et
 * d'améthyste au plafond.
 */
final class HeraRoom implements GodRoom {

  @Override
  public void decorate(RoomContext room) {

    class_2680 marble = class_2246.field_9978.method_9564();
    class_2680 gold = class_2246.field_10205.method_9564();
    class_2680 purple = class_2246.field_10426.method_9564();
    class_2680 blue = class_2246.field_10550.method_9564();
    class_2680 cyan = class_2246.field_10078.method_9564();
    class_2680 amethyst = class_2246.field_27159.method_9564();
    class_2680 purpur = room.pillar(class_2246.field_10505, class_2350.class_2351.field_11052);
    class_2680 chain = class_2246.field_23985.method_9564();
    class_2680 lantern = class_2246.field_16541.method_9564();
    class_2680 lanternHanging = class_2246.field_16541.method_9564()
        .method_11657(class_2741.field_16561, true);
    class_2680 candles = class_2246.field_27110.method_9564()
        .method_11657(class_2741.field_27220, 3)
        .method_11657(class_2741.field_12548, true);
    class_2680 water = class_2246.field_10382.method_9564();

    Random rng = room.random();
    int inner = room.innerRadius();

    for (int dx = -inner; dx <= inner; dx++) {

      for (int dz = -inner; dz <= inner; dz++) {

        double d = room.dist(dx, dz);
        if (d > inner + 0.5)
          continue;
        class_2680 s;
        // mandala : marbre, anneau d'or, puis bandes violettes, bleues et cyan
        if (d < 5.5) {
          s = marble;
        } else if (d < 6.5) {
          s = gold;
        } else if (d < 8.5) {
          s = purple;
        } else if (d < 9.5) {
          s = blue;
        } else if (d < 10.5) {
          s = cyan;
        } else if (d < 11.5) {
          s = blue;
        } else {
          s = purple;
        }
        // éclats d'améthyste hors du centre
        if (d > 6.5 && rng.nextInt(48) == 0) {
          s = amethyst;
        }
        room.set(dx, 0, dz, s);
      }

    }
    // motifs en œil : or cerné de cyan et de bleu
    int[][] eyes = { { 9, 0 }, { 6, 6 }, { 0, 9 }, { -6, 6 }, { -9, 0 }, { -7, -4 }, { 7, -4 } };

    for (int[] e : eyes) {

      room.set(e[0], 0, e[1], gold);

      // With side = ±1, the two diagonal sets cover all four corners: cyan on the orthogonal
      // neighbours and blue on the diagonals. The eyes overwrite the mandala.
      for (int side = -1; side <= 1; side += 2) {

        room.set(e[0] + side, 0, e[1], cyan);
        room.set(e[0], 0, e[1] + side, cyan);
        room.set(e[0] + side, 0, e[1] + side, blue);
        room.set(e[0] + side, 0, e[1] - side, blue);
      }
    }
    // colonnes de purpur contre le mur, coiffées d'or et d'une lanterne ; leurs positions
    // sont retenues pour ne pas les recouvrir ensuite
    List<int[]> ring = room.wallRing(3);
    Set<Long> shafts = new HashSet<>();

    // The max keeps step at least 1 on a ring shorter than 8 cells, where step 0 would never
    // advance. A ring of 90 cells gives step 11, so j = 0, 11, …, 88 places 9 columns.
    int step = Math.max(1, ring.size() / 8);
    for (int j = 0; j < ring.size(); j += step) {

      int[] c = ring.get(j);
      if (!room.canPlace(c[0], 1, c[1])) {
        continue;
      }
      room.column(c[0], 1, 5, c[1], purpur);
      room.set(c[0], 6, c[1], gold);
      room.set(c[0], 7, c[1], lantern);
      shafts.add(cell(c[0], c[1]));
    }
    // colonnes intermédiaires, avec un bloc tourné vers l'intérieur à leur sommet
    List<int[]> lining = room.wallRing(2);
    // This starts half of the main step in, with its own stride of lining.size()/12. A column is
    // skipped when its top block would fall outside placeable space or land on a main column.
    for (int j = step / 2; j < lining.size(); j += Math.max(1, lining.size() / 12)) {

      int[] c = lining.get(j);
      class_2350 f = inward(c[0], c[1]);
      int bx = c[0] + f.method_10148();
      int bz = c[1] + f.method_10165();

      if (!room.canPlace(c[0], 4, c[1]) || !room.canPlace(bx, 4, bz)
          || shafts.contains(cell(bx, bz))) {
        continue;
      }
      room.column(c[0], 1, 5, c[1], purpur);
      room.set(bx, 4, bz,
          class_2246.field_10054.method_9564().method_11657(class_2741.field_12481, f));
    }
    // estrades d'or à l'est et à l'ouest, avec bassin d'eau et bougies
    for (int ox = -10; ox <= 10; ox += 20) {

      room.fill(ox - 1, 1, -1, ox + 1, 1, 1, gold);
      // The water set next replaces the centre of the gold slab.
      room.set(ox, 0, 0, class_2246.field_37574.method_9564());
      room.set(ox, 1, 0, water);
      room.set(ox - 1, 2, -1, candles);
      room.set(ox + 1, 2, 1, candles);
    }
    // couronne dorée du plafond, d'améthyste à chaque sixième
    List<int[]> crown = room.wallRing(6);
    for (int j = 0; j < crown.size(); j++) {

      int[] c = crown.get(j);
      // Every sixth crown cell, starting at index 0, is amethyst with a lantern under it.
      boolean gem = j % 6 == 0;
      room.set(c[0], 11, c[1], gem ? amethyst : gold);

      if (gem) {
        room.set(c[0], 10, c[1], lanternHanging);
      }
    }
    // quatre chaînes maîtresses aux diagonales du mandala
    for (int sx = -1; sx <= 1; sx += 2) {

      for (int sz = -1; sz <= 1; sz += 2) {

        room.column(sx * 7, 10, 11, sz * 7, chain);
        room.set(sx * 7, 9, sz * 7, class_2246.field_37572.method_9564());
        room.set(sx * 7, 8, sz * 7, lanternHanging);
      }
    }
  }

  /**
   * dx fills the high 32 bits and dz the low 32. The mask stops a negative dz from sign-extending
   * over dx: (0, -1) gives 0x00000000FFFFFFFF, while (-1, -1) sets all 64 bits.
   */
  private static long cell(int dx, int dz) {
    return ((long) dx << 32) ^ (dz & 0xFFFFFFFFL);
  }

  private static class_2350 inward(int dx, int dz) {
    // The larger coordinate picks the axis, and ties, (0, 0) included, go to x. The sign then
    // picks the direction, so (0, 0) returns the dx ≤ 0 case.
    if (Math.abs(dx) >= Math.abs(dz)) {
      return dx > 0 ? class_2350.field_11039 : class_2350.field_11034;
    }
    return dz > 0 ? class_2350.field_11043 : class_2350.field_11035;
  }
}
