// Stand-in for Minecraft's ItemGroup.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_1761 {
    /** Host. */
    public static final List<class_1761> GROUPS = new ArrayList<>();
    public static final class_1761 field_7928 = new class_1761(null, null, null);

    public final class_2960 id;
    private final Supplier<class_1799> icon;
    private final Consumer<List<class_1799>> items;

    /**
     * Unlike the game's ItemGroup, whose constructor stores itself into GROUPS, this constructor
     * never adds itself to GROUPS.
     */
    public class_1761(class_2960 id, Supplier<class_1799> icon, Consumer<List<class_1799>> items) {
        this.id = id;
        this.icon = icon;
        this.items = items;
    }

    public class_1799 icon() {
        return icon.get();
    }

    public List<class_1799> items() {
        List<class_1799> stacks = new ArrayList<>();
        items.accept(stacks);
        return stacks;
    }
}
