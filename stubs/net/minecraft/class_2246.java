package net.minecraft;

/** Stand-in for Minecraft's class_2246 (blocks): plain, written for the host example; not the host's code. */
public class class_2246 {
    public static final class_2248 field_9977 = new class_2248("orange_carpet");
    public static final class_2248 field_9978 = new class_2248("smooth_quartz");
    public static final class_2248 field_9980 = new class_2248("crafting_table");
    public static final class_2248 field_9986 = new class_2248("crimson_nylium");
    public static final class_2248 field_9988 = leaves("spruce_leaves");
    public static final class_2248 field_9998 = new class_2248("soul_fire");
    public static final class_2248 field_10002 = new class_2248("redstone_block");
    public static final class_2248 field_10006 = new class_2248("prismarine_bricks");
    public static final class_2248 field_10010 = pillar("dark_oak_log");
    /**
     * Built with no properties, unlike Minecraft's fences, which have four side connections and
     * waterlogged; the oak fence below is the same.
     */
    public static final class_2248 field_10020 = new class_2248("spruce_fence");
    public static final class_2248 field_10028 = new class_2248("lime_wool");
    public static final class_2248 field_10034 = facing("chest");
    public static final class_2248 field_10037 = pillar("spruce_log");
    public static final class_2248 field_10044 = new class_2248("chiseled_quartz_block");
    /**
     * This and the other glazed terracotta here lack the facing property that Minecraft's have.
     */
    public static final class_2248 field_10046 = new class_2248("lime_glazed_terracotta");
    public static final class_2248 field_10054 = facing("purple_wall_banner");
    public static final class_2248 field_10056 = new class_2248("stone_bricks");
    public static final class_2248 field_10058 = new class_2248("red_concrete");
    /**
     * Minecraft's walls carry side heights, up and waterlogged; this has no properties.
     */
    public static final class_2248 field_10059 = new class_2248("mossy_cobblestone_wall");
    public static final class_2248 field_10061 = new class_2248("potted_pink_tulip");
    public static final class_2248 field_10074 = new class_2248("potted_oxeye_daisy");
    public static final class_2248 field_10075 = new class_2248("dark_oak_planks");
    public static final class_2248 field_10078 = new class_2248("cyan_glazed_terracotta");
    public static final class_2248 field_10085 = new class_2248("iron_block");
    public static final class_2248 field_10089 = stairs("brick_stairs");
    public static final class_2248 field_10092 = new class_2248("magma_block");
    public static final class_2248 field_10093 = new class_2248("polished_andesite");
    public static final class_2248 field_10096 = new class_2248("yellow_glazed_terracotta");
    public static final class_2248 field_10104 = new class_2248("bricks");
    public static final class_2248 field_10112 = new class_2248("fern");
    public static final class_2248 field_10115 = new class_2248("andesite");
    public static final class_2248 field_10124 = new class_2248("air");
    public static final class_2248 field_10135 = new class_2248("prismarine");
    public static final class_2248 field_10143 = new class_2248("yellow_terracotta");
    public static final class_2248 field_10151 = new class_2248("potted_poppy");
    public static final class_2248 field_10153 = new class_2248("quartz_block");
    /**
     * Lava and water here lack Minecraft's level property.
     */
    public static final class_2248 field_10164 = new class_2248("lava");
    public static final class_2248 field_10166 = pillar("bone_block");
    public static final class_2248 field_10171 = new class_2248("glowstone");
    public static final class_2248 field_10174 = new class_2248("sea_lantern");
    public static final class_2248 field_10177 = new class_2248("wither_skeleton_skull");
    /**
     * Minecraft's note block has instrument, note and powered; this has none.
     */
    public static final class_2248 field_10179 = new class_2248("note_block");
    public static final class_2248 field_10181 = facing("furnace");
    public static final class_2248 field_10184 = new class_2248("orange_terracotta");
    public static final class_2248 field_10191 = slab("brick_slab");
    public static final class_2248 field_10201 = new class_2248("diamond_block");
    public static final class_2248 field_10205 = new class_2248("gold_block");
    /**
     * Grass block and podzol here lack Minecraft's snowy property.
     */
    public static final class_2248 field_10219 = new class_2248("grass_block");
    public static final class_2248 field_10222 = new class_2248("black_concrete");
    public static final class_2248 field_10223 = new class_2248("jukebox");
    public static final class_2248 field_10224 = new class_2248("light_weighted_pressure_plate");
    public static final class_2248 field_10225 = new class_2248("packed_ice");
    public static final class_2248 field_10234 = new class_2248("emerald_block");
    public static final class_2248 field_10245 = stairs("stone_brick_stairs");
    public static final class_2248 field_10253 = new class_2248("coarse_dirt");
    public static final class_2248 field_10255 = new class_2248("gravel");
    public static final class_2248 field_10264 = new class_2248("brain_coral_block");
    public static final class_2248 field_10269 = new class_2248("brick_wall");
    public static final class_2248 field_10279 = facing("white_wall_banner");
    public static final class_2248 field_10280 = new class_2248("orange_glazed_terracotta");
    public static final class_2248 field_10289 = new class_2248("polished_granite");
    public static final class_2248 field_10294 = new class_2248("light_blue_wool");
    public static final class_2248 field_10297 = new class_2248("dark_prismarine");
    public static final class_2248 field_10314 = new class_2248("red_wool");
    public static final class_2248 field_10317 = new class_2248("pink_stained_glass");
    public static final class_2248 field_10328 = new class_2248("red_terracotta");
    public static final class_2248 field_10340 = new class_2248("stone");
    public static final class_2248 field_10345 = new class_2248("light_blue_glazed_terracotta");
    public static final class_2248 field_10346 = new class_2248("polished_diorite");
    public static final class_2248 field_10354 = new class_2248("potted_dandelion");
    public static final class_2248 field_10358 = new class_2248("potted_cornflower");
    public static final class_2248 field_10359 = pillar("hay_block");
    public static final class_2248 field_10360 = new class_2248("smooth_stone");
    public static final class_2248 field_10382 = new class_2248("water");
    public static final class_2248 field_10383 = new class_2248("red_glazed_terracotta");
    public static final class_2248 field_10406 = rotating("red_banner");
    public static final class_2248 field_10415 = new class_2248("terracotta");
    public static final class_2248 field_10426 = new class_2248("purple_glazed_terracotta");
    public static final class_2248 field_10431 = pillar("oak_log");
    public static final class_2248 field_10434 = new class_2248("pink_concrete");
    public static final class_2248 field_10436 = new class_2248("oak_fence");
    public static final class_2248 field_10437 = pillar("quartz_pillar");
    public static final class_2248 field_10441 = new class_2248("lapis_block");
    public static final class_2248 field_10445 = new class_2248("cobblestone");
    public static final class_2248 field_10446 = new class_2248("white_wool");
    public static final class_2248 field_10451 = stairs("quartz_stairs");
    public static final class_2248 field_10455 = rod("end_rod");
    public static final class_2248 field_10474 = new class_2248("granite");
    public static final class_2248 field_10476 = pickle("sea_pickle");
    public static final class_2248 field_10477 = layered("snow");
    public static final class_2248 field_10481 = rotating("skeleton_skull");
    public static final class_2248 field_10491 = new class_2248("snow_block");
    public static final class_2248 field_10500 = slab("dark_oak_slab");
    public static final class_2248 field_10503 = leaves("oak_leaves");
    public static final class_2248 field_10504 = new class_2248("bookshelf");
    public static final class_2248 field_10505 = pillar("purpur_pillar");
    public static final class_2248 field_10508 = new class_2248("diorite");
    public static final class_2248 field_10520 = new class_2248("podzol");
    public static final class_2248 field_10526 = new class_2248("green_terracotta");
    public static final class_2248 field_10530 = new class_2248("prismarine_wall");
    /**
     * Minecraft's anvil has a facing property; this has none.
     */
    public static final class_2248 field_10535 = new class_2248("anvil");
    public static final class_2248 field_10536 = new class_2248("red_carpet");
    public static final class_2248 field_10540 = new class_2248("obsidian");
    public static final class_2248 field_10550 = new class_2248("blue_glazed_terracotta");
    public static final class_2248 field_10552 = new class_2248("chiseled_stone_bricks");
    public static final class_2248 field_10566 = new class_2248("dirt");
    public static final class_2248 field_10567 = new class_2248("pink_glazed_terracotta");
    public static final class_2248 field_10569 = stairs("oak_stairs");
    public static final class_2248 field_10576 = new class_2248("iron_bars");
    public static final class_2248 field_10582 = new class_2248("heavy_weighted_pressure_plate");
    public static final class_2248 field_10593 = new class_2248("cauldron");
    public static final class_2248 field_10595 = new class_2248("white_glazed_terracotta");
    public static final class_2248 field_10601 = slab("quartz_slab");
    public static final class_2248 field_16329 = new class_2248("smithing_table");
    public static final class_2248 field_16330 = facing("lectern");
    public static final class_2248 field_16332 = new class_2248("bell");
    public static final class_2248 field_16333 = facing("blast_furnace");
    public static final class_2248 field_16337 = grindstone("grindstone");
    public static final class_2248 field_16541 = lantern("lantern");
    /**
     * Both campfires here lack Minecraft's lit, signal fire, waterlogged and facing properties.
     */
    public static final class_2248 field_17350 = new class_2248("campfire");
    /**
     * Plain here, though Minecraft's basalt is a pillar block with an axis, as are the froglights
     * below.
     */
    public static final class_2248 field_22091 = new class_2248("basalt");
    public static final class_2248 field_22092 = new class_2248("soul_torch");
    public static final class_2248 field_22093 = facing("soul_wall_torch");
    public static final class_2248 field_22108 = new class_2248("netherite_block");
    public static final class_2248 field_22110 = lantern("soul_lantern");
    public static final class_2248 field_22122 = new class_2248("shroomlight");
    public static final class_2248 field_22422 = new class_2248("target");
    public static final class_2248 field_22423 = new class_2248("crying_obsidian");
    public static final class_2248 field_23151 = pillar("polished_basalt");
    public static final class_2248 field_23261 = new class_2248("lodestone");
    public static final class_2248 field_23860 = new class_2248("soul_campfire");
    public static final class_2248 field_23861 = stairs("polished_blackstone_stairs");
    public static final class_2248 field_23863 = new class_2248("polished_blackstone_pressure_plate");
    public static final class_2248 field_23865 = new class_2248("cracked_nether_bricks");
    public static final class_2248 field_23868 = new class_2248("quartz_bricks");
    public static final class_2248 field_23869 = new class_2248("blackstone");
    public static final class_2248 field_23873 = new class_2248("polished_blackstone");
    public static final class_2248 field_23874 = new class_2248("polished_blackstone_bricks");
    public static final class_2248 field_23875 = new class_2248("cracked_polished_blackstone_bricks");
    public static final class_2248 field_23876 = new class_2248("chiseled_polished_blackstone");
    public static final class_2248 field_23880 = new class_2248("gilded_blackstone");
    /**
     * Pillar axis only; Minecraft's chain also has waterlogged.
     */
    public static final class_2248 field_23985 = pillar("chain");
    public static final class_2248 field_27100 = candle("white_candle");
    public static final class_2248 field_27101 = candle("orange_candle");
    public static final class_2248 field_27104 = candle("yellow_candle");
    public static final class_2248 field_27106 = candle("pink_candle");
    public static final class_2248 field_27110 = candle("purple_candle");
    public static final class_2248 field_27111 = candle("blue_candle");
    public static final class_2248 field_27113 = candle("green_candle");
    public static final class_2248 field_27114 = new class_2248("calcite");
    public static final class_2248 field_27115 = new class_2248("tinted_glass");
    public static final class_2248 field_27133 = new class_2248("copper_block");
    public static final class_2248 field_27138 = new class_2248("cut_copper");
    public static final class_2248 field_27140 = lit("orange_candle_cake");
    public static final class_2248 field_27159 = new class_2248("amethyst_block");
    /**
     * Amethyst buds here lack Minecraft's facing and waterlogged properties.
     */
    public static final class_2248 field_27162 = new class_2248("large_amethyst_bud");
    public static final class_2248 field_27163 = new class_2248("medium_amethyst_bud");
    public static final class_2248 field_27164 = new class_2248("small_amethyst_bud");
    public static final class_2248 field_27165 = new class_2248("tuff");
    /**
     * Minecraft's lightning rod has facing, powered and waterlogged; this has none.
     */
    public static final class_2248 field_27171 = new class_2248("lightning_rod");
    public static final class_2248 field_28673 = leaves("azalea_leaves");
    public static final class_2248 field_28674 = leaves("flowering_azalea_leaves");
    public static final class_2248 field_28680 = new class_2248("moss_carpet");
    public static final class_2248 field_28681 = new class_2248("moss_block");
    public static final class_2248 field_28888 = new class_2248("deepslate");
    public static final class_2248 field_29032 = new class_2248("smooth_basalt");
    /**
     * Minecraft's light block has level and waterlogged; this has none.
     */
    public static final class_2248 field_31037 = new class_2248("light");
    public static final class_2248 field_37557 = new class_2248("mud_bricks");
    public static final class_2248 field_37567 = new class_2248("mangrove_roots");
    public static final class_2248 field_37572 = new class_2248("ochre_froglight");
    public static final class_2248 field_37574 = new class_2248("pearlescent_froglight");
    public static final class_2248 field_40276 = facing("chiseled_bookshelf");
    public static final class_2248 field_42731 = leaves("cherry_leaves");
    public static final class_2248 field_42732 = pillar("cherry_log");
    public static final class_2248 field_42750 = petals("pink_petals");
    public static final class_2248 field_42752 = new class_2248("decorated_pot");

    private static class_2248 pillar(String name) { return new class_2248(name, class_2741.field_12496, class_2350.class_2351.field_11052); }
    /**
     * Two properties only, while Minecraft's stairs also have shape and waterlogged.
     */
    private static class_2248 stairs(String name) { return new class_2248(name, class_2741.field_12481, class_2350.field_11043, class_2741.field_12518, class_2756.field_12617); }
    /**
     * One property only; Minecraft's slabs also have waterlogged.
     */
    private static class_2248 slab(String name) { return new class_2248(name, class_2741.field_12485, class_2771.field_12681); }
    /**
     * One property only, while Minecraft's leaves have distance, persistent and waterlogged.
     */
    private static class_2248 leaves(String name) { return new class_2248(name, class_2741.field_12514, false); }
    /**
     * Facing only; in Minecraft the chest also has type and waterlogged, and the furnaces lit.
     */
    private static class_2248 facing(String name) { return new class_2248(name, class_2741.field_12481, class_2350.field_11043); }
    private static class_2248 rod(String name) { return new class_2248(name, class_2741.field_12525, class_2350.field_11036); }
    /**
     * One property only, while Minecraft's lanterns have hanging and waterlogged.
     */
    private static class_2248 lantern(String name) { return new class_2248(name, class_2741.field_16561, false); }
    /**
     * Minecraft's candles also have waterlogged, which these lack.
     */
    private static class_2248 candle(String name) { return new class_2248(name, class_2741.field_27220, 1, class_2741.field_12548, false); }
    private static class_2248 lit(String name) { return new class_2248(name, class_2741.field_12548, false); }
    private static class_2248 rotating(String name) { return new class_2248(name, class_2741.field_12532, 0); }
    private static class_2248 pickle(String name) { return new class_2248(name, class_2741.field_12543, 1, class_2741.field_12508, true); }
    private static class_2248 layered(String name) { return new class_2248(name, class_2741.field_12536, 1); }
    private static class_2248 petals(String name) { return new class_2248(name, class_2741.field_12481, class_2350.field_11043, class_2741.field_42835, 1); }
    private static class_2248 grindstone(String name) { return new class_2248(name, class_2741.field_12555, class_2738.field_12471, class_2741.field_12481, class_2350.field_11043); }
}
