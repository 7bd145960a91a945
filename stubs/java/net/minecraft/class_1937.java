// Stand-in for Minecraft's World.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 implements class_1922 {
    public final boolean field_9236;
    /** Host. */
    public final List<class_1309> entities = new ArrayList<>();
    public final List<class_1799> drops = new ArrayList<>();
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final class_2784 border = new class_2784();
    private final class_2874 dimension;
    private final class_5321<class_1937> key = new class_5321<>();

    public class_1937(boolean isClient, class_2874 dimension) {
        this.field_9236 = isClient;
        this.dimension = dimension;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /**
     * Flags are ignored and nothing is notified, unlike the game.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        states.put(pos, state);
        return true;
    }

    public class_2784 method_8621() {
        return border;
    }

    public class_2874 method_8597() {
        return dimension;
    }

    /**
     * Tests entity positions, not bounding boxes as the game does.
     */
    public <T extends class_1309> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> box.contains(entity.method_19538()) && predicate.test(entity)).toList();
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }
}
