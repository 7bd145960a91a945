/*
 * Defines each bed variant's fixed data: registry id, footprint in cells, base shape height in
 * pixels, map color and block sounds. CustomBedBlock reads the footprint and height to lay out,
 * shape and locate its cells. MoreBeds reads the id, color and sounds when it registers blocks.
 */
package com.prilatix.morebeds;

import net.minecraft.class_2498;
import net.minecraft.class_3620;

/**
 * Every new bed variant in the mod.
 */
public enum BedDesign {
    /**
     * Arguments are id, width, length, heightPixels, map color and sounds. Width times length
     * gives the cell count, e.g. 1 x 2 = 2 cells here.
     */
    SLEEPING_BAG("sleeping_bag", 1, 2, 3, class_3620.field_16008, class_2498.field_11543),
    FUTON("futon", 1, 2, 5, class_3620.field_16008, class_2498.field_11543),
    /**
     * 3 x 3 = 9 cells is the largest footprint listed, which matches the 0 to 8 range of
     * CustomBedBlock.PART.
     */
    KING_BED("king_bed", 3, 3, 10, class_3620.field_15996, class_2498.field_11547),
    DOUBLE_BED("double_bed", 2, 2, 10, class_3620.field_15996, class_2498.field_11547),
    WATERBED("waterbed", 1, 2, 11, class_3620.field_16019, class_2498.field_11543),
    TATAMI_BED("tatami_bed", 1, 2, 1, class_3620.field_15986, class_2498.field_11535),
    HEART_BED("heart_bed", 2, 2, 12, class_3620.field_16020, class_2498.field_11543),
    SLEEP_POD("sleep_pod", 1, 2, 14, class_3620.field_16005, class_2498.field_11533);

    private final String id;
    private final int width;
    private final int length;
    private final int heightPixels;
    private final class_3620 mapColor;
    private final class_2498 sounds;

    BedDesign(String id, int width, int length, int heightPixels, class_3620 mapColor, class_2498 sounds) {
        this.id = id;
        this.width = width;
        this.length = length;
        this.heightPixels = heightPixels;
        this.mapColor = mapColor;
        this.sounds = sounds;
    }

    public String id() {
        return id;
    }

    /** Columns from anchor to the right of the bed. */
    public int width() {
        return width;
    }

    /** Rows from anchor towards where the player faces. */
    public int length() {
        return length;
    }

    /**
     * Top of the base shape in sixteenths of a block, e.g. 10 gives a box 10/16 tall.
     */
    public int heightPixels() {
        return heightPixels;
    }

    public class_3620 mapColor() {
        return mapColor;
    }

    public class_2498 sounds() {
        return sounds;
    }
}
