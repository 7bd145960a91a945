/*
 * Client entry point that puts the sleep pod block on the translucent render layer, reading
 * SLEEP_POD_BLOCK as set by the common initializer.
 */
package com.prilatix.morebeds;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;

public final class MoreBedsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The sleep pod renders on the translucent layer.
        BlockRenderLayerMap.INSTANCE.putBlock(MoreBeds.SLEEP_POD_BLOCK, class_1921.method_23583());
    }
}
