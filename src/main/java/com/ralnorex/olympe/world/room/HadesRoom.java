package com.ralnorex.olympe.world.room;

import java.util.List;
import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

/**
 * Les profondeurs d'Hadès : sol de pierre noire (disque central plus sombre),
 * porte d'obsidienne aux vitres teintées, colonnes d'os et éclairage aux
 * flammes des âmes.
 */
final class HadesRoom implements GodRoom {

  @Override
  public void decorate(RoomContext room) {

    class_2680 blackstone = class_2246.field_23869.method_9564();
    class_2680 polished = class_2246.field_23873.method_9564();
    class_2680 gilded = class_2246.field_23880.method_9564();
    class_2680 crying = class_2246.field_22423.method_9564();
    class_2680 obsidian = class_2246.field_10540.method_9564();
    class_2680 tinted = class_2246.field_27115.method_9564();
    class_2680 bone = room.pillar(class_2246.field_10166, class_2350.class_2351.field_11052);
    class_2680 chain = class_2246.field_23985.method_9564();
    class_2680 soulLanternHanging = class_2246.field_22110.method_9564()
        .method_11657(class_2741.field_16561, true);
    class_2680 soulLantern = class_2246.field_22110.method_9564();
    class_2680 soulTorch = class_2246.field_22092.method_9564();

    Random rng = room.random();
    int inner = room.innerRadius();
    // Sol de Blackstone grêlé, avec un disque central plus sombre
    for (int dx = -inner; dx <= inner; dx++) {

      for (int dz = -inner; dz <= inner; dz++) {

        // The floor is a disc, not a square. Cells farther than inner + 0.5 are skipped, so a cell
        // at inner + 0.4 is still paved.
        double d = room.dist(dx, dz);

        if (d > inner + 0.5) {
          continue;
        }

        class_2680 s;

        // Inside 7.5 the floor is plain blackstone. Outside it, one roll in 14 gives gilded and
        // the rest are polished.
        if (d < 7.5) {
          s = blackstone;
        }
        else {
          s = (rng.nextInt(14) == 0) ? gilded : polished;
        }

        // This roll can override either choice, the dark disc included. Outside the disc each cell
        // draws twice, inside only once, so adding or removing a draw shifts every later cell's
        // rolls.
        if (rng.nextInt(24) == 0) {
          s = crying;
        }

        room.set(dx, 0, dz, s);
      }
    }
    // Porte d'obsidienne aux vitres teintées
    room.column(10, 1, 5, -3, obsidian);
    // The door stands at x = 10. Its posts at z = ±3 run from y 1 to 5, and the lintel at y 6
    // spans z -3..3.
    room.column(10, 1, 5, 3, obsidian);
    room.fill(10, 6, -3, 10, 6, 3, obsidian);
    // These are set after the posts and lintel so they replace the lintel centre and the post
    // tops.
    room.set(10, 6, 0, crying);
    room.set(10, 5, -3, crying);
    room.set(10, 5, 3, crying);

    // The glass fills the opening between the posts: z -2..2 for y 1..4, then only z -1..1 at y 5.
    room.fill(10, 1, -2, 10, 4, 2, tinted);
    room.set(10, 5, -1, tinted);
    room.set(10, 5, 0, tinted);
    room.set(10, 5, 1, tinted);

    room.set(10, 7, -3, soulTorch);
    room.set(10, 7, 0, soulTorch);
    room.set(10, 7, 3, soulTorch);
    // Parvis d'obsidienne devant la porte
    room.fill(7, 0, -1, 9, 0, 1, obsidian);
    room.set(8, 0, 0, crying);
    // Colonnes d'os de part et d'autre de la porte
    for (int side = -1; side <= 1; side += 2) {

      // side takes only -1 and +1, so the bone columns stand at z = ±5, y 1..4, each with a cap at
      // y 5.
      room.column(10, 1, 4, side * 5, bone);
      room.set(10, 5, side * 5, class_2246.field_10177.method_9564());
    }
    // Lanternes des âmes sur socles, le long du mur
    List<int[]> ring = room.wallRing(2);
    for (int j = 0; j < ring.size(); j += 6) {

      int[] c = ring.get(j);
      // Ring cells whose second coordinate exceeds 8 get no pedestal. The negative side has no
      // such limit.
      if (c[1] > 8) {
        continue;
      }

      room.set(c[0], 1, c[1], class_2246.field_23876.method_9564());
      room.set(c[0], 2, c[1], soulLantern);
    }
    // Lanternes des âmes suspendues à des chaînes
    int[][] hooks = { { 6, 6 }, { -6, 6 }, { 6, -6 }, { -6, -6 }, { 0, 9 }, { 9, 0 }, { -9, 0 } };

    for (int[] h : hooks) {

      // Each chain runs y 9..11 down to the lantern hung at y 8.
      room.column(h[0], 9, 11, h[1], chain);
      room.set(h[0], 8, h[1], soulLanternHanging);
    }

    room.set(7, 1, -2, class_2246.field_9998.method_9564());
    room.set(7, 1, 2, class_2246.field_9998.method_9564());
  }
}
