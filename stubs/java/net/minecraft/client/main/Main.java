// Stand-in for the game's start: starts the mod through the loader stand-in, then prints what the mod gave the game.
package net.minecraft.client.main;

import java.util.List;

import loader.MixinClassLoader;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4158;

public final class Main {
    /**
     * Unlike the game's entry point, it starts no client, only the loader, then prints registered
     * content.
     */
    public static void main(String[] args) throws ReflectiveOperationException {
        MixinClassLoader.start();
        for (class_1761 group : class_1761.GROUPS) {
            List<String> ids = group.items().stream().map(Main::id).toList();
            System.out.println("item group " + group.id + " (icon " + id(group.icon()) + "), " + ids.size() + " items: " + String.join(" ", ids));
        }
        System.out.println("HOME block states: " + class_4158.field_18517.states().size());
        System.out.println("sleep pod render layer: " + BlockRenderLayerMap.INSTANCE.getLayer(
                class_2378.field_11146.get(new class_2960("more_beds", "sleep_pod"))).name());
    }

    private static String id(class_1799 stack) {
        return class_2378.field_11142.getId(stack.item()).toString();
    }
}
