// Stand-in for Fabric API's FabricBlockSettings.
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_2498;
import net.minecraft.class_3614;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251 {
    public static FabricBlockSettings of(class_3614 material, class_3620 color) {
        FabricBlockSettings settings = new FabricBlockSettings();
        settings.material = material;
        settings.mapColor = color;
        return settings;
    }

    public FabricBlockSettings strength(float strength) {
        // Sets one value; Fabric API's strength sets both hardness and blast resistance.
        this.strength = strength;
        return this;
    }

    public FabricBlockSettings sounds(class_2498 sounds) {
        this.sounds = sounds;
        return this;
    }

    public FabricBlockSettings nonOpaque() {
        this.opaque = false;
        return this;
    }
}
