// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class class_3218 extends class_1937 {
    private final class_1951<class_2248> scheduler = new class_1951<>();
    private final Random random = new Random();

    public class_3218(class_2874 dimension) {
        super(false, dimension);
    }

    public class_1951<class_2248> method_14196() {
        return scheduler;
    }

    /** Host: runs due ticks on the blocks still there, then ticks entities. */
    public void tick() {
        for (Map.Entry<class_2338, class_2248> due : scheduler.advance()) {
            class_2680 state = method_8320(due.getKey());
            if (state.method_27852(due.getValue())) {
                due.getValue().method_9588(state, this, due.getKey(), random);
            }
        }
        List.copyOf(entities).forEach(class_1309::tick);
    }
}
