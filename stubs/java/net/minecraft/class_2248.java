// Stand-in for Minecraft's Block.
package net.minecraft;

import java.util.List;
import java.util.Random;

public class class_2248 implements class_1935 {
    public final class_4970.class_2251 settings;
    class_1792 item;
    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        this.settings = settings;
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
        method_9515(builder);
        this.stateManager = new class_2689<>(builder, values -> new class_2680(this, values));
        this.defaultState = stateManager.method_11664();
    }

    public static class_265 method_9541(double x0, double y0, double z0, double x1, double y1, double z1) {
        return new class_265(List.of(new class_238(x0 / 16, y0 / 16, z0 / 16, x1 / 16, y1 / 16, z1 / 16)));
    }

    protected final void method_9590(class_2680 state) {
        defaultState = state;
    }

    public class_2689<class_2248, class_2680> method_9595() {
        return stateManager;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9541(0, 0, 0, 16, 16, 16);
    }

    public class_2680 method_9605(class_1750 context) {
        return method_9564();
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, Random random) {
    }

    /**
     * Empty here; the game's onBreak also spawns break particles.
     */
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
    }

    /**
     * No loot table is read, so every block drops nothing unless overridden.
     */
    public List<class_1799> method_9560(class_2680 state, class_47.class_48 builder) {
        return List.of();
    }

    /**
     * Records the stack in the world's drops list instead of spawning an item entity.
     */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        world.drops.add(stack);
    }

    public class_1792 method_8389() {
        return item;
    }
}
