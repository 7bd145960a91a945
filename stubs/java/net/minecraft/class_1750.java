// Stand-in for Minecraft's ItemPlacementContext.
package net.minecraft;

public record class_1750(class_1937 world, class_1657 player, class_2338 pos, class_2350 facing) {
    public class_2350 method_8042() {
        return facing;
    }

    public class_2338 method_8037() {
        return pos;
    }

    public class_1937 method_8045() {
        return world;
    }
}
