// Stand-in for Minecraft's BlockItem.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        block.item = this;
    }

    /** Host. */
    public class_1269 method_7712(class_1750 context) {
        class_2680 state = block.method_9605(context);
        if (state == null) {
            return class_1269.field_5811;
        }
        // Minecraft also checks placement room, plays a sound, shrinks the stack.
        context.world().method_8652(context.pos(), state, 3);
        block.method_9567(context.world(), context.pos(), state, context.player(), new class_1799(this));
        return class_1269.field_5812;
    }
}
