/*
 * Implements a bed that spans width x length cells. Each cell stores its facing, its index PART =
 * row * width + column, and an occupied flag that is kept equal across the bed. Placement checks
 * and fills every cell from the anchor at index 0, and findAnchor and offset convert between any
 * cell and the anchor. This lets use, breaking and occupancy updates act on the whole bed. A
 * successful sleep attempt at the sleepingPart cell marks every cell occupied and starts a 10-tick
 * check at the anchor, which clears the flag once no sleeper remains.
 */
package com.prilatix.morebeds;

import com.mojang.datafixers.util.Either;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3902;
import net.minecraft.class_3965;
import net.minecraft.class_47;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * A multi-block bed: width x length cells grouped under one anchor. Every cell walks the
 * vanilla sleep flow through the same anchor and sends the sleeper to the {@link #sleepingPart()}
 * cell, which sits in the last row of the bed.
 */
public class CustomBedBlock extends class_2248 {
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * Cell index within the bed. The range 0 to 8 fits the 9 cells of the 3 x 3 king bed.
     */
    public static final class_2758 PART = class_2758.method_11867("part", 0, 8);
    public static final class_2746 OCCUPIED = class_2741.field_12528;

    private final BedDesign design;
    /**
     * Box over the whole cell footprint, up to the design's heightPixels. It is built once per
     * block.
     */
    private final class_265 shape;

    public CustomBedBlock(BedDesign design, class_4970.class_2251 settings) {
        super(settings);
        this.design = design;
        this.shape = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, design.heightPixels(), 16.0);
        this.method_9590(this.method_9595().method_11664()
                .method_11657(FACING, class_2350.field_11043).method_11657(PART, 0).method_11657(OCCUPIED, false));
    }

    public BedDesign design() {
        return design;
    }

    /** Index of the cell sleepers lie on: the last row, centered across the width. */
    public int sleepingPart() {
        // For example, a king bed gives (3 - 1) * 3 + (3 - 1) / 2 = 7. A double bed gives 2 + 1 /
        // 2 = 2, because integer division picks the left-hand cell of an even width.
        return (design.length() - 1) * design.width() + (design.width() - 1) / 2;
    }

    /** Toggles occupation for the bed containing {@code sleepingPos}. */
    public void setSleepingOccupied(class_1937 world, class_2338 sleepingPos, boolean occupied) {
        // Returns without changing anything when the given cell, or the anchor derived from it, is
        // no longer this block. A partly removed bed is therefore left untouched.
        class_2680 state = world.method_8320(sleepingPos);
        if (!state.method_27852(this)) {
            return;
        }
        class_2338 anchor = this.findAnchor(sleepingPos, state);
        class_2680 anchorState = world.method_8320(anchor);
        if (!anchorState.method_27852(this)) {
            return;
        }
        this.setOccupied(world, anchor, anchorState, occupied);
        // The anchor's 10-tick check is scheduled only when marking the bed occupied on a server
        // world. That tick later clears the flag.
        if (occupied && world instanceof class_3218 serverWorld) {
            serverWorld.method_14196().method_8676(anchor, this, 10);
        }
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, PART, OCCUPIED);
    }

    /**
     * Sleeping bags use their own per-cell shape. Other designs start from the base box. King and
     * double beds add a board 2 pixels deep on their last row. The sleep pod adds a side wall only
     * while it is unoccupied.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        if (design == BedDesign.SLEEPING_BAG) {
            return this.sleepingBagShape(state);
        }
        class_265 result = this.shape;
        int part = state.method_11654(PART);
        // v is the cell's row, e.g. for the king bed, parts 6 to 8 are row 2, which is its last
        // row.
        int v = part / design.width();
        if ((design == BedDesign.KING_BED || design == BedDesign.DOUBLE_BED) && v == design.length() - 1) {
            result = class_259.method_1084(result,
                    rotatedCuboid(state.method_11654(FACING), 0.0, 3.0, 0.0, 16.0, 14.0, 2.0));
        }
        // This wall reaches 23 pixels, which is above the cell's 16.
        if (design == BedDesign.SLEEP_POD && !state.method_11654(OCCUPIED)) {
            result = class_259.method_1084(result,
                    rotatedCuboid(state.method_11654(FACING), 0.0, 9.0, 0.0, 3.0, 23.0, 16.0));
        }
        return result;
    }

    /**
     * Part 1 gets a base box plus three rims raised to 9 pixels. Part 0 gets three boxes that
     * narrow from 12 to 10 to 6 pixels wide along z.
     */
    private class_265 sleepingBagShape(class_2680 state) {
        class_2350 facing = state.method_11654(FACING);
        if (state.method_11654(PART) == 1) {
            return class_259.method_17786(
                    rotatedCuboid(facing, 1.0, 0.0, 1.0, 15.0, 8.0, 16.0),
                    rotatedCuboid(facing, 1.0, 3.0, 1.0, 4.0, 9.0, 10.0),
                    rotatedCuboid(facing, 12.0, 3.0, 1.0, 15.0, 9.0, 10.0),
                    rotatedCuboid(facing, 4.0, 3.0, 1.0, 12.0, 9.0, 4.0));
        }
        return class_259.method_17786(
                rotatedCuboid(facing, 2.0, 0.0, 1.0, 14.0, 8.0, 7.0),
                rotatedCuboid(facing, 3.0, 0.0, 7.0, 13.0, 8.0, 12.0),
                rotatedCuboid(facing, 5.0, 0.0, 12.0, 11.0, 8.0, 16.0));
    }

    /**
     * Takes a box written for the default orientation and turns it about the cell centre for the
     * three listed facings. Any other facing returns the box as given. For example, in the
     * field_11034 case the board 0,3,0 to 16,14,2 becomes x 14 to 16, z 0 to 16.
     */
    private static class_265 rotatedCuboid(class_2350 facing, double x0, double y0, double z0,
            double x1, double y1, double z1) {
        switch (facing) {
            case field_11034:
                return class_2248.method_9541(16.0 - z1, y0, x0, 16.0 - z0, y1, x1);
            case field_11035:
                return class_2248.method_9541(16.0 - x1, y0, 16.0 - z1, 16.0 - x0, y1, 16.0 - z0);
            case field_11039:
                return class_2248.method_9541(z0, y0, 16.0 - x1, z1, y1, 16.0 - x0);
            default:
                return class_2248.method_9541(x0, y0, z0, x1, y1, z1);
        }
    }

    /**
     * Returns null, which cancels placement, unless every cell laid out from the clicked position
     * is inside the world border and replaceable. A king bed checks 9 positions. The clicked
     * position becomes the anchor, part 0.
     */
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 facing = context.method_8042();
        class_2338 anchor = context.method_8037();
        class_1937 world = context.method_8045();
        for (int v = 0; v < design.length(); v++) {
            for (int u = 0; u < design.width(); u++) {
                class_2338 target = offset(anchor, facing, u, v);
                if (!world.method_8621().method_11952(target)
                        || !world.method_8320(target).method_26166(context)) {
                    return null;
                }
            }
        }
        return this.method_9564().method_11657(FACING, facing).method_11657(PART, 0);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        // On the server only, this writes every other cell with index v * width + u, e.g. part 5
        // for king row 1, column 2. Flag 3 updates neighbours and clients.
        if (!world.field_9236) {
            class_2350 facing = state.method_11654(FACING);
            for (int v = 0; v < design.length(); v++) {
                for (int u = 0; u < design.width(); u++) {
                    int part = v * design.width() + u;
                    if (part != 0) {
                        world.method_8652(offset(pos, facing, u, v),
                                state.method_11657(PART, part), 3);
                    }
                }
            }
        }
        super.method_9567(world, pos, state, placer, itemStack);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_1268 hand, class_3965 hit) {
        // The client returns at once. All checks and the sleep attempt run on the server.
        if (world.field_9236) {
            return class_1269.field_5812;
        }
        if (!(player instanceof class_3222 serverPlayer)) {
            return class_1269.field_21466;
        }
        // Whichever cell is clicked, the anchor and sleep cell come out the same. For example,
        // clicking king part 3 leads to the sleep cell at u 1, v 2.
        class_2338 anchor = this.findAnchor(pos, state);
        class_2338 sleepPos = offset(anchor, state.method_11654(FACING),
                this.sleepingPart() % design.width(), this.sleepingPart() / design.width());
        if (!world.method_8597().method_29956()) {
            player.method_7353(new class_2588("block.minecraft.bed.not_valid"), true);
            return class_1269.field_21466;
        }
        class_3218 serverWorld = (class_3218) world;
        // An entity sleeping on this bed blocks the attempt, whichever cell it lies on.
        if (this.hasSleepingEntity(serverWorld, anchor)) {
            player.method_7353(new class_2588("block.minecraft.bed.occupied"), true);
            return class_1269.field_21466;
        }
        // At this point no sleeper was found, so a set flag is stale and is cleared before the
        // attempt.
        if (state.method_11654(OCCUPIED)) {
            this.setOccupied(world, anchor, state, false);
        }
        // Left carries a failure reason, and its message, if there is one, is sent to the player.
        // Right means the player is asleep: the bed is marked occupied and the anchor check
        // starts.
        Either<class_1657.class_1658, class_3902> result =
                serverPlayer.method_7269(sleepPos);
        result.ifLeft(reason -> {
            class_2561 message = reason.method_19206();
            if (message != null) {
                player.method_7353(message, true);
            }
        });
        result.ifRight(unit -> {
            this.setOccupied(world, anchor, state, true);
            serverWorld.method_14196().method_8676(anchor, this, 10);
        });
        return class_1269.field_21466;
    }

    /**
     * Only the anchor acts on a tick. It re-checks for sleepers, writes the result to all cells,
     * and reschedules itself in 10 ticks while someone still sleeps.
     */
    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, Random random) {
        if (state.method_11654(PART) != 0) {
            return;
        }
        boolean stillSleeping = this.hasSleepingEntity(world, pos);
        this.setOccupied(world, pos, state, stillSleeping);
        if (stillSleeping) {
            world.method_14196().method_8676(pos, this, 10);
        }
    }

    /**
     * Grows the anchor's box by width + 2 on x, 2 on y and length + 2 on z, e.g. 5, 2, 5 for a
     * king bed. It counts only sleeping living entities whose sleeping position is this block and
     * resolves to this anchor.
     */
    private boolean hasSleepingEntity(class_3218 world, class_2338 anchor) {
        class_238 searchBox = new class_238(anchor).method_1009(design.width() + 2.0, 2.0, design.length() + 2.0);
        return !world.method_8390(class_1309.class, searchBox, entity -> {
            if (!entity.method_6113()) {
                return false;
            }
            return entity.method_18398().map(sleepingPos -> {
                class_2680 sleepingState = world.method_8320(sleepingPos);
                return sleepingState.method_27852(this) && this.findAnchor(sleepingPos, sleepingState).equals(anchor);
            }).orElse(false);
        }).isEmpty();
    }

    /**
     * Updates only cells that are this block, share the anchor's facing and hold the other value.
     * Flag 2, unlike the 3 used elsewhere, skips the neighbour update.
     */
    private void setOccupied(class_1937 world, class_2338 anchor, class_2680 anchorState, boolean occupied) {
        class_2350 facing = anchorState.method_11654(FACING);
        for (int v = 0; v < design.length(); v++) {
            for (int u = 0; u < design.width(); u++) {
                class_2338 target = offset(anchor, facing, u, v);
                class_2680 current = world.method_8320(target);
                if (current.method_27852(this) && current.method_11654(FACING) == facing
                        && current.method_11654(OCCUPIED) != occupied) {
                    world.method_8652(target, current.method_11657(OCCUPIED, occupied), 2);
                }
            }
        }
    }

    /**
     * On the server, a non-anchor cell broken by a non-creative player drops one item directly,
     * because the loot gives an item only for part 0. The remaining cells are then set to air,
     * which gives no drops. As a result, a survival break yields one bed.
     */
    @Override
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        if (!world.field_9236) {
            boolean anchorPart = state.method_11654(PART) == 0;
            if (!anchorPart && !player.method_7337()) {
                class_2248.method_9577(world, pos, new class_1799(this.method_8389()));
            }
            this.removeOtherParts(world, pos, state);
        }
        super.method_9576(world, pos, state, player);
    }

    /**
     * Only the anchor's loot is a bed item. Without this, breaking would yield one item per cell.
     */
    @Override
    public List<class_1799> method_9560(class_2680 state, class_47.class_48 builder) {
        return state.method_11654(PART) == 0
                ? Collections.singletonList(new class_1799(this.method_8389()))
                : Collections.emptyList();
    }

    /**
     * The anchor comes from the broken cell's own index. Only cells that are this block and share
     * its facing are cleared, and pos itself is left to the normal break.
     */
    private void removeOtherParts(class_1937 world, class_2338 pos, class_2680 state) {
        class_2338 anchor = this.findAnchor(pos, state);
        class_2350 facing = state.method_11654(FACING);
        for (int v = 0; v < design.length(); v++) {
            for (int u = 0; u < design.width(); u++) {
                class_2338 target = offset(anchor, facing, u, v);
                if (!target.equals(pos)) {
                    class_2680 targetState = world.method_8320(target);
                    if (targetState.method_27852(this) && targetState.method_11654(FACING) == facing) {
                        world.method_8652(target, class_2246.field_10124.method_9564(), 3);
                    }
                }
            }
        }
    }

    /**
     * Inverts offset. For example, king part 7 gives u = 7 % 3 = 1 and v = 7 / 3 = 2, so the
     * anchor lies one cell against the right-hand direction and two rows back.
     */
    private class_2338 findAnchor(class_2338 pos, class_2680 state) {
        int part = state.method_11654(PART);
        int u = part % design.width();
        int v = part / design.width();
        class_2350 facing = state.method_11654(FACING);
        class_2350 right = facing.method_10170();
        return pos.method_10079(right, -u).method_10079(facing, -v);
    }

    /**
     * Moves u cells right and v rows along the facing, on the same axes as the index v * width +
     * u.
     */
    private static class_2338 offset(class_2338 anchor, class_2350 facing, int u, int v) {
        return anchor.method_10079(facing.method_10170(), u).method_10079(facing, v);
    }
}
