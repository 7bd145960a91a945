/*
 * Registers a block and an item under one shared MOD_ID id for each bed design. Most designs get
 * one copy per color value with a color prefix, while the sleep pod and the tatami bed get a
 * single copy each. Once all blocks exist, their sleeping-cell states join the home
 * point-of-interest type. An item group then lists every item in registration order, with the
 * first item as its icon.
 */
package com.prilatix.morebeds;

import com.prilatix.morebeds.mixin.PointOfInterestTypeAccessor;
import com.prilatix.morebeds.mixin.PointOfInterestTypesAccessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.itemgroup.FabricItemGroupBuilder;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3614;
import net.minecraft.class_4158;

/**
 * More Beds: registers the mod's multi-block beds and makes their sleeping cells
 * villager home points.
 */
public final class MoreBeds implements ModInitializer {
    public static final String MOD_ID = "more_beds";

    /**
     * Set in onInitialize and read by the client initializer. It is null until then.
     */
    public static class_2248 SLEEP_POD_BLOCK;

    /**
     * Filled by register in order. BLOCKS is later scanned for home states, and ITEMS feeds the
     * item group.
     */
    private static final List<class_1747> ITEMS = new ArrayList<>();
    private static final List<CustomBedBlock> BLOCKS = new ArrayList<>();

    /** Read-only view of the items registered by this mod. */
    public static final List<class_1747> REGISTERED_ITEMS = Collections.unmodifiableList(ITEMS);

    @Override
    public void onInitialize() {
        for (BedDesign design : BedDesign.values()) {
            if (design == BedDesign.SLEEP_POD) {
                SLEEP_POD_BLOCK = register(design.id(), design);
            } else if (design == BedDesign.TATAMI_BED) {
                // A single, uncolored tatami bed.
                register(design.id(), design);
            } else {
                for (class_1767 color : class_1767.values()) {
                    // Registry paths take the form <color name>_<design id>, which gives one futon
                    // per color, for example.
                    register(color.method_7792() + "_" + design.id(), design);
                }
            }
        }
        // Must come after the registration loop, because it scans BLOCKS.
        registerVillageHomePoints();

        FabricItemGroupBuilder.create(new class_2960(MOD_ID, MOD_ID))
                .icon(() -> new class_1799(ITEMS.get(0)))
                .appendItems(entries -> ITEMS.forEach(item -> entries.add(new class_1799(item))))
                .build();
    }

    private static class_2248 register(String path, BedDesign design) {
        class_2960 id = new class_2960(MOD_ID, path);
        // The sleep pod gets strength 1.8, while every other bed gets 0.35.
        CustomBedBlock block = class_2378.method_10230(class_2378.field_11146, id,
                new CustomBedBlock(design,
                        FabricBlockSettings.of(class_3614.field_15931, design.mapColor())
                                .strength(design == BedDesign.SLEEP_POD ? 1.8f : 0.35f)
                                .sounds(design.sounds())
                                .nonOpaque()));
        BLOCKS.add(block);

        class_1747 item = class_2378.method_10230(class_2378.field_11142, id, new class_1747(block,
                new class_1792.class_1793().method_7892(bedItemGroup())));
        ITEMS.add(item);
        return block;
    }

    /** Registers each custom bed's sleeping-part states as states of the HOME point of interest. */
    private static void registerVillageHomePoints() {
        // The home type's existing states are gathered first, because its state set is replaced
        // wholesale below. Each custom sleeping-cell state, for every facing and occupied value,
        // is then mapped to home and added.
        class_4158 home = class_4158.field_18517;
        Set<class_2680> homeStates = new HashSet<>();
        PointOfInterestTypesAccessor.moreBeds$getStateToType().forEach((state, type) -> {
            if (type == home) {
                homeStates.add(state);
            }
        });
        for (CustomBedBlock block : BLOCKS) {
            for (class_2680 state : block.method_9595().method_11662()) {
                if (state.method_11654(CustomBedBlock.PART) == block.sleepingPart()) {
                    homeStates.add(state);
                    PointOfInterestTypesAccessor.moreBeds$getStateToType().put(state, home);
                }
            }
        }
        ((PointOfInterestTypeAccessor) home).moreBeds$setBlockStates(Collections.unmodifiableSet(homeStates));
    }

    /** Item group the bed items are listed in. */
    private static class_1761 bedItemGroup() {
        return class_1761.field_7928;
    }
}
