// Stand-in for Fabric API's FabricItemGroupBuilder.
package net.fabricmc.fabric.api.client.itemgroup;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public final class FabricItemGroupBuilder {
    private final class_2960 id;
    private Supplier<class_1799> icon;
    private Consumer<List<class_1799>> items;

    private FabricItemGroupBuilder(class_2960 id) {
        this.id = id;
    }

    public static FabricItemGroupBuilder create(class_2960 id) {
        return new FabricItemGroupBuilder(id);
    }

    public FabricItemGroupBuilder icon(Supplier<class_1799> icon) {
        this.icon = icon;
        return this;
    }

    public FabricItemGroupBuilder appendItems(Consumer<List<class_1799>> items) {
        this.items = items;
        return this;
    }

    public class_1761 build() {
        class_1761 group = new class_1761(id, icon, items);
        // Fabric API grows the game's group array instead; here groups join a static list.
        class_1761.GROUPS.add(group);
        return group;
    }
}
