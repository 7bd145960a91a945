package com.prilatix.morebeds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import loader.MixinClassLoader;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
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

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CustomBedBlockTest {
    static final class_2338 ORIGIN = new class_2338(0, 64, 0);
    static final class_2350 EAST = class_2350.field_11034;
    static final class_2350 NORTH = class_2350.field_11043;
    static final class_2680 AIR = class_2246.field_10124.method_9564();
    static final class_2874 OVERWORLD = new class_2874(true);

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        MixinClassLoader.start();
    }

    static CustomBedBlock bed(String path) {
        return (CustomBedBlock) class_2378.field_11146.get(new class_2960("more_beds", path));
    }

    static class_1269 place(class_1937 world, String path, class_2338 pos, class_2350 facing) {
        return ((class_1747) bed(path).method_8389()).method_7712(new class_1750(world, null, pos, facing));
    }

    static class_2680 cell(String path, class_2350 facing, int part, boolean occupied) {
        return bed(path).method_9564().method_11657(CustomBedBlock.FACING, facing)
                .method_11657(CustomBedBlock.PART, part).method_11657(CustomBedBlock.OCCUPIED, occupied);
    }

    static <P extends class_1657> P spawn(class_1937 world, P player) {
        world.entities.add(player);
        return player;
    }

    static class_1269 use(class_1937 world, class_1657 player, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        return state.method_26204().method_9534(state, world, pos, player, null, null);
    }

    /** Cells of a bed placed at ORIGIN facing east that are marked occupied. */
    static long occupiedCells(class_1937 world, BedDesign design) {
        return java.util.stream.IntStream.range(0, design.width() * design.length())
                .filter(part -> world.method_8320(new class_2338(part / design.width(), 64, part % design.width())).method_11654(CustomBedBlock.OCCUPIED))
                .count();
    }

    static List<class_238> outline(String path, class_2350 facing, int part, boolean occupied) {
        return bed(path).method_9530(cell(path, facing, part, occupied), null, ORIGIN, null).boxes();
    }

    static class_238 box(double x0, double y0, double z0, double x1, double y1, double z1) {
        return new class_238(x0 / 16, y0 / 16, z0 / 16, x1 / 16, y1 / 16, z1 / 16);
    }

    @Test
    void placingFillsEveryCellUnlessOneIsTakenOrOutsideTheBorder() {
        class_3218 world = new class_3218(OVERWORLD);
        assertEquals(class_1269.field_5812, place(world, "white_king_bed", ORIGIN, EAST));
        // Facing east, forward (v) is +x and right (u) is +z.
        for (int part = 0; part < 9; part++) {
            assertEquals(cell("white_king_bed", EAST, part, false), world.method_8320(new class_2338(part / 3, 64, part % 3)));
        }
        assertEquals(class_1269.field_5811, place(world, "white_double_bed", new class_2338(-1, 64, 0), EAST));
        world.method_8621().size = 10;
        assertEquals(class_1269.field_5811, place(world, "white_futon", new class_2338(4, 64, 0), EAST));
        assertEquals(AIR, world.method_8320(new class_2338(-1, 64, 0)));
        assertEquals(AIR, world.method_8320(new class_2338(4, 64, 0)));

        class_1937 client = new class_1937(true, OVERWORLD);
        place(client, "white_king_bed", ORIGIN, EAST);
        assertEquals(cell("white_king_bed", EAST, 0, false), client.method_8320(ORIGIN));
        assertEquals(AIR, client.method_8320(new class_2338(1, 64, 0)));
    }

    @Test
    void outlinesFollowDesignRowOccupancyAndFacing() {
        Map.of("white_futon", 5, "white_king_bed", 10, "white_double_bed", 10, "white_waterbed", 11, "tatami_bed", 1,
                "white_heart_bed", 12, "sleep_pod", 14).forEach((path, height) ->
                assertEquals(List.of(box(0, 0, 0, 16, height, 16)), outline(path, NORTH, 0, true)));
        class_238 base = box(0, 0, 0, 16, 10, 16);
        assertEquals(List.of(base), outline("white_king_bed", NORTH, 5, false));
        assertEquals(List.of(base, box(0, 3, 0, 16, 14, 2)), outline("white_king_bed", NORTH, 7, false));
        assertEquals(List.of(base, box(14, 3, 0, 16, 14, 16)), outline("white_king_bed", EAST, 6, false));
        assertEquals(List.of(base, box(0, 3, 14, 16, 14, 16)), outline("white_double_bed", class_2350.field_11035, 2, false));
        assertEquals(List.of(base, box(0, 3, 0, 2, 14, 16)), outline("white_double_bed", class_2350.field_11039, 3, false));
        assertEquals(List.of(box(0, 0, 0, 16, 14, 16), box(0, 9, 0, 3, 23, 16)), outline("sleep_pod", NORTH, 1, false));
        List<class_238> foot = outline("white_sleeping_bag", NORTH, 1, false);
        assertEquals(List.of(4, box(1, 0, 1, 15, 8, 16)), List.of(foot.size(), foot.get(0)));
        assertEquals(List.of(box(2, 0, 1, 14, 8, 7), box(3, 0, 7, 13, 8, 12), box(5, 0, 12, 11, 8, 16)),
                outline("white_sleeping_bag", NORTH, 0, false));
    }

    @Test
    void usingAnyCellSleepsOnTheSleepingCellUntilTheSleeperIsGone() {
        Map.of("white_king_bed", new class_2338(2, 64, 1), "white_double_bed", new class_2338(1, 64, 0),
                "white_futon", new class_2338(1, 64, 0)).forEach((path, sleepingCell) -> {
            class_3218 world = new class_3218(OVERWORLD);
            place(world, path, ORIGIN, EAST);
            class_3222 player = spawn(world, new class_3222(world, new class_243(0.5, 64, 0.5)));
            assertEquals(class_1269.field_21466, use(world, player, new class_2338(1, 64, 0)));
            assertEquals(Optional.of(sleepingCell), player.method_18398());
            BedDesign design = bed(path).design();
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
        class_3218 nether = new class_3218(new class_2874(false));
        place(nether, "white_futon", ORIGIN, EAST);
        class_3222 visitor = spawn(nether, new class_3222(nether, new class_243(0.5, 64, 0.5)));
        use(nether, visitor, ORIGIN);
        assertEquals(List.of(new class_2588("block.minecraft.bed.not_valid")), visitor.messages);
        assertFalse(visitor.method_6113());

        class_3218 world = new class_3218(OVERWORLD);
        place(world, "white_futon", ORIGIN, EAST);
        world.method_8652(ORIGIN, cell("white_futon", EAST, 0, true), 3);
        world.method_8652(new class_2338(1, 64, 0), cell("white_futon", EAST, 1, true), 3);
        class_3222 far = spawn(world, new class_3222(world, new class_243(8.5, 64, 0.5)));
        use(world, far, ORIGIN);
        assertEquals(List.of(new class_2588("block.minecraft.bed.too_far_away")), far.messages);
        assertEquals(0, occupiedCells(world, BedDesign.FUTON));

        class_3222 asleepElsewhere = spawn(world, new class_3222(world, new class_243(0.5, 64, 0.5)));
        asleepElsewhere.method_18403(new class_2338(0, 64, 9));
        use(world, asleepElsewhere, ORIGIN);
        assertEquals(List.of(), asleepElsewhere.messages);

        use(world, spawn(world, new class_3222(world, new class_243(0.5, 64, 0.5))), ORIGIN);
        class_3222 second = spawn(world, new class_3222(world, new class_243(0.5, 64, 0.5)));
        use(world, second, ORIGIN);
        assertEquals(List.of(new class_2588("block.minecraft.bed.occupied")), second.messages);

        class_1937 client = new class_1937(true, OVERWORLD);
        place(client, "white_futon", ORIGIN, EAST);
        class_1657 clientPlayer = spawn(client, new class_1657(client, new class_243(0.5, 64, 0.5)));
        assertEquals(class_1269.field_5812, use(client, clientPlayer, ORIGIN));
        assertFalse(clientPlayer.method_6113());
        assertEquals(cell("white_futon", EAST, 0, false), client.method_8320(ORIGIN));
    }

    @Test
    void breakingAnyCellRemovesTheWholeBedAndDropsOneItem() {
        class_2338 turned = new class_2338(2, 64, 2);
        for (class_2338 broken : List.of(ORIGIN, new class_2338(2, 64, 1))) {
            for (boolean creative : List.of(false, true)) {
                class_3218 world = new class_3218(OVERWORLD);
                place(world, "white_king_bed", ORIGIN, EAST);
                world.method_8652(turned, cell("white_king_bed", NORTH, 8, false), 3);
                class_3222 player = spawn(world, new class_3222(world, new class_243(0.5, 64, 0.5)));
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
}
