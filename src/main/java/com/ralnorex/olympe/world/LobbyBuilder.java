package com.ralnorex.olympe.world;

import com.ralnorex.olympe.item.OlympeItems;
import com.ralnorex.olympe.player.AsceticOath;
import com.ralnorex.olympe.player.OlympeDifficulty;
import com.ralnorex.olympe.player.StyxOath;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_8113;

/**
 * Builds the lobby sanctuary: a round deck ringed by a colonnade, three difficulty alcoves with
 * their pressure plates, an entry gate with the start plate, and two oath stations.
 *
 * <p>Rebuilding is idempotent: every built entity is tagged {@link #ENTITY_TAG} and removed
 * before the shell is re-placed.
 */
public final class LobbyBuilder {

    // ---- geometry ----
    public static final class_2338 CENTER = new class_2338(0, 250, -75);
    /**
     * RADIUS drives the cleared footprint, the deck, the colonnade ring (RADIUS-2), the alcove
     * walls (RADIUS-1) and the Spartan plinths (RADIUS-3). Changing it moves all of them together.
     */
    public static final int RADIUS = 14;
    /** Entity tag for everything the builder places, so rebuilds can wipe the old set. */
    public static final String ENTITY_TAG = "olympe_lobby";

    /** The three difficulty plates, spaced around the centre. */
    public static final class_2338 PLATE_MORTEL = CENTER.method_10069(-8, 1, 0);
    /**
     * Every plate sits one block above the deck (y+1), so the deck-level block under each one must
     * stay solid.
     */
    public static final class_2338 PLATE_HEROS = CENTER.method_10069(0, 1, -8);
    public static final class_2338 PLATE_OLYMPIEN = CENTER.method_10069(8, 1, 0);
    /** The start plate at the gate, and the Styx/Ascèse plates at the two oath stations. */
    public static final class_2338 PLATE_DEPART = CENTER.method_10069(0, 1, RADIUS - 2);
    /**
     * With RADIUS 14 the Styx plate is at (-7, +1, +7) and the Ascèse plate at (+7, +1, +7) from
     * CENTER. They sit in front of the station plinths at (∓9, +9).
     */
    public static final class_2338 PLATE_STYX = CENTER.method_10069(-(RADIUS / 2), 1, RADIUS / 2);
    public static final class_2338 PLATE_ASCESE = CENTER.method_10069(RADIUS / 2, 1, RADIUS / 2);

    /** Tag for the displays driven by each oath station (Styx and Ascèse). */
    public static final String STYX_TEXT_TAG = "olympe_styx_text";
    public static final String ASCESE_TEXT_TAG = "olympe_ascese_text";

    // ---- palette ----
    private static final class_2680 CALCITE = class_2246.field_27114.method_9564();
    private static final class_2680 QUARTZ = class_2246.field_9978.method_9564();
    private static final class_2680 BRICKS = class_2246.field_23868.method_9564();
    private static final class_2680 TRIM = class_2246.field_10044.method_9564();
    private static final class_2680 PILLAR = Build.pillar(class_2246.field_10437, class_2350.class_2351.field_11052);
    private static final class_2680 DIORITE = class_2246.field_10346.method_9564();
    private static final class_2680 GOLD = class_2246.field_10205.method_9564();
    private static final class_2680 LANTERN = class_2246.field_16541.method_9564();
    private static final class_2680 SEA_LANTERN = class_2246.field_10174.method_9564();
    private static final class_2680 SLAB = class_2246.field_10601.method_9564();
    private static final class_2680 GOLD_PLATE = class_2246.field_10224.method_9564();
    private static final class_2680 DARK_PLATE = class_2246.field_23863.method_9564();
    private static final class_2680 AIR = class_2246.field_10124.method_9564();

    /**
     * Order matters. The footprint is cleared and old tagged entities are removed first. Later
     * steps then overwrite earlier ones where they overlap, so alcove walls and the gate replace
     * ring slabs and floor blocks. Because nothing tagged survives, a second run gives the same
     * result.
     */
    public void build(class_3218 level) {
        int cx = CENTER.method_10263(), cy = CENTER.method_10264(), cz = CENTER.method_10260();

        // Clear the footprint so re-runs start clean.
        Build.fill(level, cx - RADIUS - 2, cy, cz - RADIUS - 2, cx + RADIUS + 2, cy + RADIUS, cz + RADIUS + 2, AIR);
        // Blocks are cleared only from deck level up to cy+RADIUS. The layer below the deck at
        // cy-1 is simply overwritten by floor().
        clearDecorations(level);

        floor(level);
        colonnade(level);
        alcove(level, OlympeDifficulty.MORTEL, PLATE_MORTEL, -1, 0, class_2246.field_10028.method_9564());
        alcove(level, OlympeDifficulty.HEROS, PLATE_HEROS, 0, -1, class_2246.field_10294.method_9564());
        alcove(level, OlympeDifficulty.OLYMPIEN, PLATE_OLYMPIEN, 1, 0, class_2246.field_10314.method_9564());
        gate(level);
        centerpiece(level);
        banner(level);
        styxStation(level);
        asceticStation(level);
    }

    // ---- interior ----

    /** Remove previously spawned decorations (Spartan stands, holos) near the lobby. */
    private void clearDecorations(class_3218 level) {
        // The search box is one block at CENTER grown by 18 horizontally and 12 vertically, so y
        // runs from 238 to 263. Anything tagged outside this box would survive a rebuild and be
        // duplicated.
        class_238 zone = new class_238(CENTER).method_1009(RADIUS + 4, 12, RADIUS + 4);
        // Only entities carrying ENTITY_TAG are removed. Players and other entities in the box are
        // left alone.
        for (class_1297 e : level.method_8390(class_1297.class, zone, en -> en.method_5752().contains(ENTITY_TAG))) {
            e.method_31472();
        }
    }

    /** The deck: a calcite disc with a quartz skirt, gold medallion, star floor and a slab ring. */
    private void floor(class_3218 level) {
        int cx = CENTER.method_10263(), cy = CENTER.method_10264(), cz = CENTER.method_10260();
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                // d is the distance of the column from CENTER. The +0.4 margin keeps (±14, ±3) at
                // d ≈ 14.32 and drops (±14, ±4) at d ≈ 14.56, which rounds the edge.
                double d = Math.sqrt((double) dx * dx + (double) dz * dz);
                if (d > RADIUS + 0.4) continue;
                class_2680 s = CALCITE;
                // The bands are tested in order, so the rim wins: quartz for d > 12.8, bricks for
                // 8.9 < d < 10.1, diorite for 4.5 < d < 5.5, and calcite elsewhere.
                if (d > RADIUS - 1.2) s = QUARTZ;                      // quartz skirt at the rim
                else if (Math.abs(d - 9.5) < 0.6) s = BRICKS;        // ring track
                else if (Math.abs(d - 5.0) < 0.5) s = DIORITE;   // inner ring
                Build.set(level, cx + dx, cy, cz + dz, s);
                // The layer below mirrors the rim split, with bricks under the quartz skirt and
                // quartz under the rest.
                Build.set(level, cx + dx, cy - 1, cz + dz, d > RADIUS - 1.2 ? BRICKS : QUARTZ);
            }
        }
        // central medallion
        Build.fill(level, cx - 1, cy, cz - 1, cx + 1, cy, cz + 1, GOLD);
        // eight star points in the floor
        for (int k = 0; k < 8; k++) {
            // Angles of 22.5° + 45k at radius 7 round to offsets such as (6, 3) and (3, 6). No
            // point lands on an axis, where the alcove plates stand at distance 8.
            double a = Math.toRadians(22.5 + k * 45);
            int x = cx + (int) Math.round(Math.cos(a) * 7);
            int z = cz + (int) Math.round(Math.sin(a) * 7);
            Build.set(level, x, cy, z, SEA_LANTERN);
        }
        // slab ring around the rim, clear of the +Z gate opening
        for (int deg = 0; deg < 360; deg += 2) {
            // The 2° steps give 180 samples, and neighbouring samples often round to the same
            // block. The air check below skips blocks already filled, including those placed by
            // this loop.
            double a = Math.toRadians(deg);
            int x = cx + (int) Math.round(Math.cos(a) * (RADIUS - 0.2));
            int z = cz + (int) Math.round(Math.sin(a) * (RADIUS - 0.2));
            // This skips blocks with a z offset above 9 that are within 3 of the axis. The result
            // is a 7-wide opening that holds the gate posts at x ±2.
            if (z - cz > RADIUS - 5 && Math.abs(x - cx) <= 3) continue; // gate opening
            class_2338 p = new class_2338(x, cy + 1, z);
            // Only air is replaced. Columns and alcove walls built later still overwrite slabs,
            // since they use plain set calls.
            if (level.method_8320(p).method_26215()) Build.set(level, p, SLAB);
        }
    }

    /** Eight columns in a circle, each with a lantern on top; the gate side is left open. */
    private void colonnade(class_3218 level) {
        int cx = CENTER.method_10263(), cy = CENTER.method_10264(), cz = CENTER.method_10260();
        int ring = RADIUS - 2;
        for (int k = 0; k < 8; k++) {
            double a = Math.toRadians(22.5 + k * 45);
            int x = cx + (int) Math.round(Math.cos(a) * ring);
            int z = cz + (int) Math.round(Math.sin(a) * ring);
            // With ring 12 the columns round to (±11, ±5) and (±5, ±11). None of them meets this
            // test; the +Z side stays open because the 22.5° offset straddles the axis. The guard
            // only takes effect if the ring or the angles change.
            if (z - cz > ring - 4 && Math.abs(x - cx) <= 4) continue; // leave the gate open
            Build.set(level, x, cy + 1, z, TRIM);          // base
            Build.column(level, x, cy + 2, cy + 6, z, PILLAR);  // shaft
            Build.set(level, x, cy + 7, z, TRIM); // capital
            Build.set(level, x, cy + 8, z, LANTERN);
        }
    }

    /**
     * One difficulty alcove on an axis from centre: a coloured backdrop wall with an emblem on
     * top, a small plinth with an armoured Spartan stand facing the centre, the difficulty's
     * pressure plate flanked by lanterns, and the difficulty name and blurb floating above.
     */
    private void alcove(class_3218 level, OlympeDifficulty diff, class_2338 plate, int ux, int uz, class_2680 wool) {
        int cx = CENTER.method_10263(), cy = CENTER.method_10264(), cz = CENTER.method_10260();
        // the coloured backing wall, at the outer radius
        int bx = cx + ux * (RADIUS - 1), bz = cz + uz * (RADIUS - 1);
        // The wall is at distance 13, the plinth at 11 and the plate at 8, all along the same
        // axis.
        int px = cx + ux * (RADIUS - 3), pz = cz + uz * (RADIUS - 3);   // the Spartan's plinth
        // (ux, uz) must be a unit axis vector with one zero, and the tangent is the other axis.
        // For example, MORTEL (-1, 0) gives tangent (0, 1), so its wall runs along Z. A diagonal
        // would yield (1, 1).
        int tx = uz == 0 ? 0 : 1;      // tangent direction for a 5-long wall
        int tz = ux == 0 ? 0 : 1;
        for (int t = -2; t <= 2; t++) {
            int x = bx + t * tx, z = bz + t * tz;
            class_2680 s = (Math.abs(t) == 2) ? BRICKS : wool;   // coloured panel flanked by bricks
            Build.column(level, x, cy + 1, cy + 5, z, s);
        }
        // pediment over the wall + emblem on top
        Build.fill(level, bx - 2 * tx, cy + 5, bz - 2 * tz, bx + 2 * tx, cy + 5, bz + 2 * tz, BRICKS);
        // The pediment at cy+5 overwrites the top of each column, so the wool shows from cy+1 to
        // cy+4. The gold then replaces the middle pediment brick.
        Build.set(level, bx, cy + 5, bz, GOLD);
        Build.set(level, bx, cy + 6, bz, diffEmblem(diff));

        // a small calcite plinth under the Spartan
        Build.fill(level, px - 1, cy + 1, pz - 1, px + 1, cy + 1, pz + 1, CALCITE);
        // The stand spawns at cy+3, standing on this trim block.
        Build.set(level, px, cy + 2, pz, TRIM);

        // a pair of lanterns flanking the pressure plate
        Build.set(level, plate.method_10263() + tx, plate.method_10264(), plate.method_10260() + tz, LANTERN);
        Build.set(level, plate.method_10263() - tx, plate.method_10264(), plate.method_10260() - tz, LANTERN);
        Build.set(level, plate, GOLD_PLATE);

        // For MORTEL the plinth is 11 blocks toward -X, which gives yaw -90: facing +X, toward the
        // centre.
        float yaw = yawToCenter(px, pz);
        // the Spartan in Ashen Spartan armour, facing the centre
        class_1531 stand = class_1299.field_6131.method_5883(level, class_3730.field_16462);
        // If the entity cannot be created, the stand is skipped and the rest of the alcove still
        // builds.
        if (stand != null) {
            stand.method_60949(new class_243(px + 0.5, cy + 3, pz + 0.5), yaw, 0f);
            stand.method_5636(yaw);
            stand.method_5847(yaw);
            stand.method_6913(true);
            stand.method_6907(true);
            stand.method_5684(true);
            stand.method_5875(true);
            // This tag is what lets clearDecorations remove the stand on the next build.
            stand.method_5780(ENTITY_TAG);
            stand.method_5673(class_1304.field_6169, new class_1799(OlympeItems.ASHEN_SPARTAN_HELMET));
            stand.method_5673(class_1304.field_6174, new class_1799(OlympeItems.ASHEN_SPARTAN_CHESTPLATE));
            stand.method_5673(class_1304.field_6172, new class_1799(OlympeItems.ASHEN_SPARTAN_LEGGINGS));
            stand.method_5673(class_1304.field_6166, new class_1799(OlympeItems.ASHEN_SPARTAN_BOOTS));
            stand.method_5673(class_1304.field_6173, new class_1799(OlympeItems.CHAOS_BLADE));
            // Only the MORTEL stand gets an off-hand item.
            if (diff == OlympeDifficulty.MORTEL) {
                stand.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
            }
            level.method_8649(stand);
        }

        // difficulty name + narrative blurb, hovering above the Spartan
        floatingText(level, new class_243(px + 0.5, cy + 5.6, pz + 0.5), List.of(
                diff.titleUpper().method_27695(diff.color(), class_124.field_1067),
                diff.blurbText().method_27692(class_124.field_1080)
        ));
    }

    private class_2680 diffEmblem(OlympeDifficulty diff) {
        // The switch is exhaustive with no default, so adding a difficulty fails to compile until
        // it gets an emblem here.
        return switch (diff) {
            case MORTEL -> class_2246.field_10234.method_9564();
            case HEROS -> class_2246.field_10201.method_9564();
            case OLYMPIEN -> class_2246.field_22108.method_9564();
        };
    }

    /** The +Z entry gate: two posts, a lintel, hanging lanterns and a gold keystone. */
    private void gate(class_3218 level) {
        int cx = CENTER.method_10263(), cy = CENTER.method_10264();
        // gz is CENTER.z + 12, the same row as PLATE_DEPART, so the start plate sits between the
        // posts.
        int gz = CENTER.method_10260() + RADIUS - 2;
        for (int side = -1; side <= 1; side += 2) {
            int x = cx + side * 2;
            Build.set(level, x, cy + 1, gz, TRIM);
            Build.column(level, x, cy + 2, cy + 5, gz, PILLAR);
            Build.set(level, x, cy + 6, gz, TRIM);
        }
        // The 7-wide lintel at cy+7 rests on the post caps at cy+6. A 3-wide course and the
        // keystone then step it up to cy+9.
        Build.fill(level, cx - 3, cy + 7, gz, cx + 3, cy + 7, gz, BRICKS);
        Build.fill(level, cx - 1, cy + 8, gz, cx + 1, cy + 8, gz, BRICKS);
        Build.set(level, cx, cy + 9, gz, GOLD); // keystone
        // hanging lanterns under the lintel
        class_2680 hanging = class_2246.field_16541.method_9564().method_11657(class_2741.field_16561, true);
        // These lanterns at cy+6 hang from the lintel block directly above them.
        Build.set(level, cx - 1, cy + 6, gz, hanging);
        Build.set(level, cx + 1, cy + 6, gz, hanging);
        // a diorite threshold with a gold centre
        Build.fill(level, cx - 1, cy, gz - 1, cx + 1, cy, gz + 1, DIORITE);
        // This gold centre is the block under the start plate placed next.
        Build.set(level, cx, cy, gz, GOLD);

        // the start plate under the gate
        Build.set(level, PLATE_DEPART, DARK_PLATE);

        // gateway sign above the keystone
        floatingText(level, new class_243(cx + 0.5, cy + 10.5, gz + 0.5), List.of(
                class_2561.method_43471("olympe.sanctuary.gate_title").method_27695(class_124.field_1065, class_124.field_1067),
                class_2561.method_43471("olympe.sanctuary.gate_sub").method_27692(class_124.field_1080)
        ));
    }

    /** The Styx oath station: a plinth in the SW quadrant with its plate and a text display. */
    private void styxStation(class_3218 level) {
        // The plinth is at (-9, +9) from CENTER, behind the plate at (-7, +7).
        int px = CENTER.method_10263() - 9, py = CENTER.method_10264(), pz = CENTER.method_10260() + 9;
        Build.set(level, px, py + 1, pz, class_2246.field_22423.method_9564());
        Build.set(level, px, py + 2, pz, class_2246.field_23876.method_9564());
        Build.set(level, px, py + 3, pz, class_2246.field_22110.method_9564());
        Build.set(level, PLATE_STYX, class_2246.field_10582.method_9564());
        // The block under the plate replaces the deck block at cy.
        Build.set(level, PLATE_STYX.method_10263(), PLATE_STYX.method_10264() - 1, PLATE_STYX.method_10260(), class_2246.field_23873.method_9564());
        class_8113.class_8123 text = class_1299.field_42457.method_5883(level, class_3730.field_16462);
        if (text != null) {
            text.method_24203(px + 0.5, py + 4.4, pz + 0.5);
            // The text shows the oath state at the moment of building.
            text.method_48911(StyxOath.displayText(StyxOath.isActive(level)));
            text.method_48847(class_8113.class_8114.field_42409);
            text.method_48861(2.0f);
            text.method_5780(ENTITY_TAG);
            // The second tag marks this display apart from the other lobby texts. ENTITY_TAG still
            // removes it on rebuild.
            text.method_5780(STYX_TEXT_TAG);
            level.method_8649(text);
        }
    }

    /** The Ascèse oath station: a plinth in the SE quadrant with its plate and a text display. */
    private void asceticStation(class_3218 level) {
        // This mirrors the Styx station across the Z axis, with the plinth at (+9, +9) and the
        // plate at (+7, +7).
        int px = CENTER.method_10263() + 9, py = CENTER.method_10264(), pz = CENTER.method_10260() + 9;
        Build.set(level, px, py + 1, pz, class_2246.field_10056.method_9564());
        Build.set(level, px, py + 2, pz, class_2246.field_10552.method_9564());
        Build.set(level, px, py + 3, pz, class_2246.field_16541.method_9564());
        Build.set(level, PLATE_ASCESE, class_2246.field_23863.method_9564());
        Build.set(level, PLATE_ASCESE.method_10263(), PLATE_ASCESE.method_10264() - 1, PLATE_ASCESE.method_10260(), class_2246.field_10093.method_9564());
        class_8113.class_8123 text = class_1299.field_42457.method_5883(level, class_3730.field_16462);
        if (text != null) {
            text.method_24203(px + 0.5, py + 4.4, pz + 0.5);
            text.method_48911(AsceticOath.displayText(AsceticOath.isActive(level)));
            text.method_48847(class_8113.class_8114.field_42409);
            text.method_48861(2.0f);
            text.method_5780(ENTITY_TAG);
            text.method_5780(ASCESE_TEXT_TAG);
            level.method_8649(text);
        }
    }

    /** The crest: a trim plinth topped with gold and a campfire at the centre. */
    private void centerpiece(class_3218 level) {
        int cx = CENTER.method_10263(), cy = CENTER.method_10264(), cz = CENTER.method_10260();
        Build.set(level, cx, cy + 1, cz, TRIM);
        Build.set(level, cx, cy + 2, cz, GOLD);
        Build.set(level, cx, cy + 3, cz, class_2246.field_17350.method_9564());
    }

    private void banner(class_3218 level) {
        // The banner at cy+7.5 hovers above the centrepiece, whose top block is at cy+3.
        floatingText(level, new class_243(CENTER.method_10263() + 0.5, CENTER.method_10264() + 7.5, CENTER.method_10260() + 0.5), List.of(
                class_2561.method_43471("olympe.sanctuary.banner_title").method_27695(class_124.field_1065, class_124.field_1067),
                class_2561.method_43471("olympe.sanctuary.banner_sub").method_27692(class_124.field_1068)
        ));
    }

    // ---- helpers ----

    private void floatingText(class_3218 level, class_243 pos, List<class_2561> lines) {
        // The lines are joined with newlines into one component for a single display, and an empty
        // list leaves empty text. Each join builds a fresh empty component, so no line passed in
        // gets appended to.
        class_2561 text = class_2561.method_43473();
        for (int i = 0; i < lines.size(); i++) {
            text = (i == 0) ? lines.get(i)
                    : class_2561.method_43473().method_10852(text).method_10852(class_2561.method_43470("\n")).method_10852(lines.get(i));
        }
        class_8113.class_8123 display = class_1299.field_42457.method_5883(level, class_3730.field_16462);
        // If creation fails, nothing is spawned and no error is raised.
        if (display == null) return;
        display.method_24203(pos.field_1352, pos.field_1351, pos.field_1350);
        display.method_48911(text);
        display.method_48847(class_8113.class_8114.field_42409);
        display.method_48861(2.0f);
        display.method_5780(ENTITY_TAG);
        level.method_8649(display);
    }

    private static float yawToCenter(int x, int z) {
        // The +0.5 terms cancel. atan2(-dx, dz) gives game yaw, where 0 faces +Z and -90 faces +X.
        double dx = (CENTER.method_10263() + 0.5) - (x + 0.5);
        double dz = (CENTER.method_10260() + 0.5) - (z + 0.5);
        return (float) Math.toDegrees(Math.atan2(-dx, dz));
    }

}
