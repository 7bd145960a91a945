// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public final List<class_2561> messages = new ArrayList<>();
    public boolean creative;

    public class_1657(class_1937 world, class_243 pos) {
        super(world, pos);
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        // Only records the message, where Minecraft sends it to the player.
        messages.add(message);
    }

    public boolean method_7337() {
        return creative;
    }

    public enum class_1658 {
        TOO_FAR_AWAY(new class_2588("block.minecraft.bed.too_far_away")), OTHER_PROBLEM(null);

        private final class_2561 message;

        class_1658(class_2561 message) {
            this.message = message;
        }

        public class_2561 method_19206() {
            return message;
        }
    }
}
