// Stand-in for Minecraft's LivingEntityRenderer.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_922<T extends class_1309, M extends class_583<T>> {
    /** Host: the parts last drawn, at their height. */
    public final Map<class_630, Double> drawn = new HashMap<>();
    private final M model;

    public class_922(M model) {
        this.model = model;
    }

    public M method_4038() {
        return model;
    }

    /**
     * Records visible parts' heights only; the game draws the model.
     */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertices, int light) {
        drawn.clear();
        for (class_630 part : model.parts) {
            if (part.field_3665) {
                drawn.put(part, matrices.y());
            }
        }
    }
}
