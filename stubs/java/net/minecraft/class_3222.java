// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import com.mojang.datafixers.util.Either;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world, class_243 pos) {
        super(world, pos);
    }

    /**
     * Checks only sleeping and distance; the game also rejects daytime, nearby monsters,
     * obstruction and dimensions.
     */
    public Either<class_1657.class_1658, class_3902> method_7269(class_2338 pos) {
        if (method_6113()) {
            return Either.left(class_1657.class_1658.OTHER_PROBLEM);
        }
        if (!pos.method_19769(method_19538(), 3.0)) {
            return Either.left(class_1657.class_1658.TOO_FAR_AWAY);
        }
        method_18403(pos);
        return Either.right(class_3902.INSTANCE);
    }

    /** Host. */
    public void breakBlock(class_2338 pos) {
        class_2680 state = field_6002.method_8320(pos);
        state.method_26204().method_9576(field_6002, pos, state, this);
        field_6002.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        if (!method_7337()) {
            state.method_26204().method_9560(state, new class_47.class_48()).forEach(stack -> class_2248.method_9577(field_6002, pos, stack));
        }
    }
}
