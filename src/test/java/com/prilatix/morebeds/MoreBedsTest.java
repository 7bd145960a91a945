/*
 * Checks the More Beds blocks end to end: MixinClassLoader.start runs the entrypoints once,
 * filling the class_2378 registries, the more_beds item group and the render-layer map that the
 * first tests read. Later tests look beds up by id, place them through their item at ORIGIN, then
 * drive use, world ticks, breaking, outlines and rendering, comparing world states with ones built
 * by the cell helper. Tests that need a world build a fresh one, so placed blocks, entities and
 * drops start empty in each.
 */
package com.prilatix.morebeds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import loader.MixinClassLoader;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1761;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2588;
import net.minecraft.class_2680;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4123;
import net.minecraft.class_4140;
import net.minecraft.class_4158;
import net.minecraft.class_4168;
import net.minecraft.class_4208;
import net.minecraft.class_4587;
import net.minecraft.class_591;
import net.minecraft.class_922;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MoreBedsTest {
    /**
     * Anchor of placed beds; with facing EAST a cell's part lies at x = part / width and z = part
     * % width from here, which the cell loops and occupiedCells rely on, e.g. king bed part 5 is
     * (1, 64, 2).
     */
    static final class_2338 ORIGIN = new class_2338(0, 64, 0);
    static final class_2350 EAST = class_2350.field_11034;
    static final class_2350 NORTH = class_2350.field_11043;
    static final class_2680 AIR = class_2246.field_10124.method_9564();
    /**
     * Built with true; a class_2874 built with false, as in the nether check, makes bed use fail
     * with bed.not_valid.
     */
    static final class_2874 OVERWORLD = new class_2874(true);

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        // Must run before any lookup below; a second call returns at once because start keeps a
        // started flag.
        MixinClassLoader.start();
    }

    static List<class_2960> ids() {
        List<class_2960> ids = new ArrayList<>();
        // Designs outside, colours inside: this order must match the group's listing, which is
        // compared index by index.
        for (String design : List.of("sleeping_bag", "futon", "king_bed", "double_bed", "waterbed", "tatami_bed", "heart_bed", "sleep_pod")) {
            // These two designs get one uncoloured id each; the other six get one per class_1767
            // value, prefixed with its method_7792 name, so the 98 asserted later is 6 × 16 + 2.
            if (design.equals("tatami_bed") || design.equals("sleep_pod")) {
                ids.add(new class_2960("more_beds", design));
            } else {
                for (class_1767 color : class_1767.values()) {
                    ids.add(new class_2960("more_beds", color.method_7792() + "_" + design));
                }
            }
        }
        return ids;
    }

    @Test
    void registersEachBedWithItsItemAndListsThemInOrder() {
        // Finds the group by its more_beds:more_beds id; orElseThrow fails the test if the
        // entrypoints never built it.
        class_1761 group = class_1761.GROUPS.stream().filter(g -> g.id.equals(new class_2960("more_beds", "more_beds"))).findFirst().orElseThrow();
        List<class_1799> listed = group.items();
        List<class_2960> ids = ids();
        assertEquals(98, listed.size());
        for (int i = 0; i < ids.size(); i++) {
            class_2248 block = class_2378.field_11146.get(ids.get(i));
            assertInstanceOf(CustomBedBlock.class, block);
            assertSame(class_2378.field_11142.get(ids.get(i)), block.method_8389());
            assertSame(block.method_8389(), listed.get(i).item());
            // Only the sleep pod is harder, 1.8 against 0.35 for every other design, read from the
            // settings the block was built with.
            assertEquals(ids.get(i).path().equals("sleep_pod") ? 1.8f : 0.35f, block.settings.strength);
        }
        // The icon must be the first listed stack, i.e. the first id that ids() builds.
        assertSame(listed.get(0).item(), group.icon().item());
    }

    @Test
    void sleepingCellsBecomeVillageHomesBesideTheGamesOwn() {
        class_4158 home = class_4158.field_18517;
        class_2680 gameBed = class_2246.RED_BED.method_9564();
        assertSame(home, class_4158.typeOf(gameBed));
        assertTrue(home.states().contains(gameBed));
        // One game state plus eight per custom bed; the loop below pins those eight to each bed's
        // states whose PART is its sleeping part.
        assertEquals(1 + 98 * 8, home.states().size());
        for (class_2960 id : ids()) {
            CustomBedBlock bed = (CustomBedBlock) class_2378.field_11146.get(id);
            for (class_2680 state : bed.method_9595().method_11662()) {
                // Only the sleeping cell is a home; every other cell of the bed must map to no
                // type at all.
                boolean sleeping = state.method_11654(CustomBedBlock.PART) == bed.sleepingPart();
                assertEquals(sleeping, home.states().contains(state));
                assertEquals(sleeping ? home : null, class_4158.typeOf(state));
            }
        }
    }

    @Test
    void sleepPodIsDrawnTranslucent() {
        assertEquals(class_1921.method_23583(), BlockRenderLayerMap.INSTANCE.getLayer(MoreBeds.SLEEP_POD_BLOCK));
    }

    static CustomBedBlock bed(String path) {
        return (CustomBedBlock) class_2378.field_11146.get(new class_2960("more_beds", path));
    }

    static class_1269 place(class_1937 world, String path, class_2338 pos, class_2350 facing) {
        // Goes through class_1747.method_7712 with no player: it returns field_5811 and leaves the
        // world alone when method_9605 gives null, otherwise sets the clicked cell and lets
        // method_9567 fill the rest.
        return ((class_1747) bed(path).method_8389()).method_7712(new class_1750(world, null, pos, facing));
    }

    static class_2680 cell(String path, class_2350 facing, int part, boolean occupied) {
        // Gives the exact state a placed cell should hold, so tests compare world states with
        // equals; other properties stay at their defaults.
        return bed(path).method_9564().method_11657(CustomBedBlock.FACING, facing)
                .method_11657(CustomBedBlock.PART, part).method_11657(CustomBedBlock.OCCUPIED, occupied);
    }

    static class_3222 player(class_3218 world, double x) {
        // x sets where the player stands: 0.5 is inside ORIGIN's cell, 8.5 is eight blocks away,
        // far enough to be refused.
        class_3222 player = new class_3222(world, new class_243(x, 64, 0.5));
        world.entities.add(player);
        return player;
    }

    static class_1269 use(class_1937 world, class_1657 player, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        return state.method_26204().method_9534(state, world, pos, player, null, null);
    }

    /** Cells of a bed placed at ORIGIN facing east that are marked occupied. */
    static long occupiedCells(class_1937 world, BedDesign design) {
        // For the double bed, width 2, part 3 is read at (1, 64, 1); the helper fits only a bed
        // placed at ORIGIN facing EAST.
        return java.util.stream.IntStream.range(0, design.width() * design.length())
                .filter(part -> world.method_8320(new class_2338(part / design.width(), 64, part % design.width())).method_11654(CustomBedBlock.OCCUPIED))
                .count();
    }

    static List<class_238> outline(String path, class_2350 facing, int part, boolean occupied) {
        // World and the last argument are null, so the shape must follow from the state alone.
        return bed(path).method_9530(cell(path, facing, part, occupied), null, ORIGIN, null).boxes();
    }

    static class_238 box(double x0, double y0, double z0, double x1, double y1, double z1) {
        // Converts pixels to block units: box(0, 0, 0, 16, 10, 16) is a full 1 × 0.625 × 1 slab.
        return new class_238(x0 / 16, y0 / 16, z0 / 16, x1 / 16, y1 / 16, z1 / 16);
    }

    @Test
    void placingFillsEveryCellUnlessOneIsTakenOrOutsideTheBorder() {
        class_3218 world = new class_3218(OVERWORLD);
        // The king bed takes 3 × 3 cells, x 0–2 and z 0–2, all unoccupied.
        assertEquals(class_1269.field_5812, place(world, "white_king_bed", ORIGIN, EAST));
        // Facing east, forward (v) is +x and right (u) is +z.
        for (int part = 0; part < 9; part++) {
            assertEquals(cell("white_king_bed", EAST, part, false), world.method_8320(new class_2338(part / 3, 64, part % 3)));
        }
        // A double bed at x -1 would need ORIGIN, already taken, so it is refused; the AIR check
        // at x -1 shows no partial bed is left.
        assertEquals(class_1269.field_5811, place(world, "white_double_bed", new class_2338(-1, 64, 0), EAST));
        // With border size 10, a futon at x 4 whose second cell lands at x 5 is refused and x 4
        // stays AIR.
        world.method_8621().size = 10;
        assertEquals(class_1269.field_5811, place(world, "white_futon", new class_2338(4, 64, 0), EAST));
        assertEquals(AIR, world.method_8320(new class_2338(-1, 64, 0)));
        assertEquals(AIR, world.method_8320(new class_2338(4, 64, 0)));

        // On a client world only the clicked cell is set; the neighbour at x 1 stays AIR.
        class_1937 client = new class_1937(true, OVERWORLD);
        place(client, "white_king_bed", ORIGIN, EAST);
        assertEquals(cell("white_king_bed", EAST, 0, false), client.method_8320(ORIGIN));
        assertEquals(AIR, client.method_8320(new class_2338(1, 64, 0)));
    }

    @Test
    void outlinesFollowDesignRowOccupancyAndFacing() {
        // Part 0, occupied, facing NORTH gives one full-footprint box per design of that height in
        // pixels, e.g. 14 / 16 for the sleep pod.
        Map.of("white_futon", 5, "white_king_bed", 10, "white_double_bed", 10, "white_waterbed", 11, "tatami_bed", 1,
                "white_heart_bed", 12, "sleep_pod", 14).forEach((path, height) ->
                assertEquals(List.of(box(0, 0, 0, 16, height, 16)), outline(path, NORTH, 0, true)));
        class_238 base = box(0, 0, 0, 16, 10, 16);
        // King part 5 has only the base; the cells after it add a board 3 to 14 pixels high on the
        // edge toward the facing: z 0–2 for NORTH, x 14–16 for EAST, z 14–16 for field_11035, x
        // 0–2 for field_11039.
        assertEquals(List.of(base), outline("white_king_bed", NORTH, 5, false));
        assertEquals(List.of(base, box(0, 3, 0, 16, 14, 2)), outline("white_king_bed", NORTH, 7, false));
        assertEquals(List.of(base, box(14, 3, 0, 16, 14, 16)), outline("white_king_bed", EAST, 6, false));
        assertEquals(List.of(base, box(0, 3, 14, 16, 14, 16)), outline("white_double_bed", class_2350.field_11035, 2, false));
        assertEquals(List.of(base, box(0, 3, 0, 2, 14, 16)), outline("white_double_bed", class_2350.field_11039, 3, false));
        // The sleep pod's part 1 rises past one block, its second box reaching 23 pixels.
        assertEquals(List.of(box(0, 0, 0, 16, 14, 16), box(0, 9, 0, 3, 23, 16)), outline("sleep_pod", NORTH, 1, false));
        List<class_238> foot = outline("white_sleeping_bag", NORTH, 1, false);
        assertEquals(List.of(4, box(1, 0, 1, 15, 8, 16)), List.of(foot.size(), foot.get(0)));
        // The sleeping bag's part 0 narrows in three steps, 12, 10 then 6 pixels wide, toward z
        // 16.
        assertEquals(List.of(box(2, 0, 1, 14, 8, 7), box(3, 0, 7, 13, 8, 12), box(5, 0, 12, 11, 8, 16)),
                outline("white_sleeping_bag", NORTH, 0, false));
    }

    @Test
    void usingAnyCellSleepsOnTheSleepingCellUntilTheSleeperIsGone() {
        // Each design maps to its sleeping cell for a bed at ORIGIN facing EAST, e.g. king part 7
        // = (2, 64, 1); the use below is always on (1, 64, 0), which for the king bed is part 3,
        // not the sleeping cell.
        Map.of("white_king_bed", new class_2338(2, 64, 1), "white_double_bed", new class_2338(1, 64, 0),
                "white_futon", new class_2338(1, 64, 0)).forEach((path, sleepingCell) -> {
            class_3218 world = new class_3218(OVERWORLD);
            place(world, path, ORIGIN, EAST);
            class_3222 player = player(world, 0.5);
            assertEquals(class_1269.field_21466, use(world, player, new class_2338(1, 64, 0)));
            assertEquals(Optional.of(sleepingCell), player.method_18398());
            BedDesign design = bed(path).design();
            // Flags follow ticks: after 30 every cell is OCCUPIED, and 10 ticks after the player
            // leaves world.entities none are.
            for (int tick = 0; tick < 30; tick++) {
                world.tick();
            }
            assertEquals(design.width() * design.length(), occupiedCells(world, design));
            world.entities.remove(player);
            for (int tick = 0; tick < 10; tick++) {
                world.tick();
            }
            assertEquals(0, occupiedCells(world, design));
        });
    }

    @Test
    void useSaysWhyNoOneSleepsAndClearsAStaleFlag() {
        // In a class_2874 built with false, use only sends bed.not_valid and the player stays
        // awake.
        class_3218 nether = new class_3218(new class_2874(false));
        place(nether, "white_futon", ORIGIN, EAST);
        class_3222 visitor = player(nether, 0.5);
        use(nether, visitor, ORIGIN);
        assertEquals(List.of(new class_2588("block.minecraft.bed.not_valid")), visitor.messages);
        assertFalse(visitor.method_6113());

        class_3218 world = new class_3218(OVERWORLD);
        place(world, "white_futon", ORIGIN, EAST);
        // Both futon cells flagged occupied with no sleeper: a stale flag that the next use must
        // clear.
        world.method_8652(ORIGIN, cell("white_futon", EAST, 0, true), 3);
        world.method_8652(new class_2338(1, 64, 0), cell("white_futon", EAST, 1, true), 3);
        class_3222 far = player(world, 8.5);
        // From x 8.5 use is refused with bed.too_far_away, yet occupiedCells shows the stale flags
        // cleared.
        use(world, far, ORIGIN);
        assertEquals(List.of(new class_2588("block.minecraft.bed.too_far_away")), far.messages);
        assertEquals(0, occupiedCells(world, BedDesign.FUTON));

        class_3222 asleepElsewhere = player(world, 0.5);
        // Asleep at (0, 64, 9), away from the futon, this player gets no message from using it.
        asleepElsewhere.method_18403(new class_2338(0, 64, 9));
        use(world, asleepElsewhere, ORIGIN);
        assertEquals(List.of(), asleepElsewhere.messages);

        // The first player at 0.5 takes the bed, so the second gets bed.occupied.
        use(world, player(world, 0.5), ORIGIN);
        class_3222 second = player(world, 0.5);
        use(world, second, ORIGIN);
        assertEquals(List.of(new class_2588("block.minecraft.bed.occupied")), second.messages);

        class_1937 client = new class_1937(true, OVERWORLD);
        place(client, "white_futon", ORIGIN, EAST);
        class_1657 clientPlayer = new class_1657(client, new class_243(0.5, 64, 0.5));
        // On a client world use returns field_5812 but neither sleeps the player nor sets
        // OCCUPIED.
        assertEquals(class_1269.field_5812, use(client, clientPlayer, ORIGIN));
        assertFalse(clientPlayer.method_6113());
        assertEquals(cell("white_futon", EAST, 0, false), client.method_8320(ORIGIN));
    }

    @Test
    void breakingAnyCellRemovesTheWholeBedAndDropsOneItem() {
        // Part 8 of the placed bed, overwritten below with a NORTH cell of the same block; it no
        // longer lines up with the bed, so it must survive the break.
        class_2338 turned = new class_2338(2, 64, 2);
        // Breaking part 0 or part 7, in survival and creative, clears the other eight cells;
        // survival drops exactly one bed item, creative none.
        for (class_2338 broken : List.of(ORIGIN, new class_2338(2, 64, 1))) {
            for (boolean creative : List.of(false, true)) {
                class_3218 world = new class_3218(OVERWORLD);
                place(world, "white_king_bed", ORIGIN, EAST);
                world.method_8652(turned, cell("white_king_bed", NORTH, 8, false), 3);
                class_3222 player = player(world, 0.5);
                player.creative = creative;
                player.breakBlock(broken);
                for (int part = 0; part < 9; part++) {
                    class_2338 pos = new class_2338(part / 3, 64, part % 3);
                    assertEquals(pos.equals(turned) ? cell("white_king_bed", NORTH, 8, false) : AIR, world.method_8320(pos));
                }
                assertEquals(creative ? List.of() : List.of(new class_1799(bed("white_king_bed"))), world.drops);
            }
        }
    }

    static class_1309 sleeper(class_1937 world, class_2338 sleepingAt) {
        // When sleepingAt is given, method_18403 moves the entity to that cell's centre, 0.6875
        // up, and sets its sleeping position.
        class_1309 entity = new class_1309(world, new class_243(0.5, 64, 0.5));
        world.entities.add(entity);
        if (sleepingAt != null) {
            entity.method_18403(sleepingAt);
        }
        return entity;
    }

    @Test
    void anEntityAsleepInACustomBedStaysThereAndFreesItOnWaking() {
        class_3218 world = new class_3218(OVERWORLD);
        place(world, "white_futon", ORIGIN, EAST);
        class_1309 villager = sleeper(world, new class_2338(1, 64, 0));
        for (int tick = 0; tick < 30; tick++) {
            world.tick();
        }
        // Through 30 ticks it stays asleep, both cells become occupied, and method_18401 gives the
        // bed's EAST facing instead of the null class_1309 returns alone.
        assertTrue(villager.method_6113());
        assertEquals(2, occupiedCells(world, BedDesign.FUTON));
        assertEquals(EAST, villager.method_18401());
        // Waking clears both flags at once, with no tick in between.
        villager.method_18400();
        assertEquals(0, occupiedCells(world, BedDesign.FUTON));

        // Asleep where no bed stands: no facing, and one tick wakes it.
        class_1309 onTheFloor = sleeper(world, new class_2338(5, 64, 5));
        assertNull(onTheFloor.method_18401());
        world.tick();
        assertFalse(onTheFloor.method_6113());
    }

    static boolean keepsSleeping(class_3218 world, class_4208 home, class_2338 sleepingAt) {
        // Adds home under class_4140.field_18438 when present and the class_4168.field_18597
        // activity, runs one class_4123 pass at time 0, then reports whether the entity still
        // sleeps.
        class_1309 villager = sleeper(world, sleepingAt);
        if (home != null) {
            villager.method_18868().remember(class_4140.field_18438, home);
        }
        villager.method_18868().activities.add(class_4168.field_18597);
        new class_4123().run(world, villager, 0);
        return villager.method_6113();
    }

    @Test
    void villagersKeepSleepingWithinTwoBlocksOfACustomBedHomeInTheirWorld() {
        class_3218 world = new class_3218(OVERWORLD);
        place(world, "white_futon", ORIGIN, EAST);
        class_2338 bedCell = new class_2338(1, 64, 0);
        class_4208 home = new class_4208(world.method_27983(), bedCell);
        assertTrue(keepsSleeping(world, home, bedCell));
        // Only the home cell in this world keeps it asleep; z 3, another world's key, a home at
        // (5, 64, 5) or no home each wake it.
        assertFalse(keepsSleeping(world, home, new class_2338(1, 64, 3)));
        assertFalse(keepsSleeping(world, new class_4208(new class_3218(OVERWORLD).method_27983(), bedCell), bedCell));
        assertFalse(keepsSleeping(world, new class_4208(world.method_27983(), new class_2338(5, 64, 5)), bedCell));
        assertFalse(keepsSleeping(world, null, bedCell));
    }

    @Test
    void sleepersAreDrawnLoweredAndCoveredOnlyInACustomBed() {
        class_1937 world = new class_1937(true, OVERWORLD);
        class_591<class_1309> model = new class_591<>();
        class_922<class_1309, class_591<class_1309>> renderer = new class_922<>(model);
        // Hidden beforehand; the last check needs it to stay the only hidden part, so parts the
        // renderer hides must be restored.
        model.field_3401.field_3665 = false;
        // Two sleepers not in a bed, one awake and one asleep on bare ground, expect no lowering;
        // the map is mutable because beds are added below.
        Map<class_1309, Integer> loweredPixels = new HashMap<>(Map.of(sleeper(world, null), 0, sleeper(world, new class_2338(5, 64, 5)), 0));
        Map.of("white_sleeping_bag", -5, "white_futon", -5, "sleep_pod", -3, "white_waterbed", -1, "tatami_bed", 0, "white_king_bed", 0)
                .forEach((path, pixels) -> {
                    // The map's current size as x gives each bed its own cell from x 2 on,
                    // whatever order Map.of yields.
                    class_2338 pos = new class_2338(loweredPixels.size(), 64, 9);
                    world.method_8652(pos, bed(path).method_9564(), 3);
                    loweredPixels.put(sleeper(world, pos), pixels);
                });
        loweredPixels.forEach((entity, pixels) -> {
            class_4587 matrices = new class_4587();
            renderer.method_4054(entity, 0, 0, matrices, null, 0);
            // The head's drawn offset is the lowering in blocks, e.g. -5 / 16 = -0.3125 for the
            // sleeping bag and futon.
            assertEquals(pixels / 16.0, renderer.drawn.get(model.head));
            // Only the covered designs, lowered by 5, hide the body; the part hidden before stays hidden.
            assertEquals(pixels == -5 ? 1 : 10, renderer.drawn.size());
            // Pushes and pops on the matrix stack must balance, ending at depth 1.
            assertEquals(1, matrices.depth());
            assertEquals(List.of(model.field_3401), model.parts.stream().filter(part -> !part.field_3665).toList());
        });
    }
}
