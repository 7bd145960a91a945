// Stand-in for Minecraft's MatrixStack.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class class_4587 {
    private final Deque<Double> heights = new ArrayDeque<>(List.of(0.0));

    public void method_22903() {
        heights.push(heights.peek());
    }

    public void method_22904(double x, double y, double z) {
        heights.push(heights.pop() + y);
    }

    public void method_22909() {
        heights.pop();
    }

    /** Host: the height it translates to, and how many entries it holds. */
    public double y() {
        return heights.peek();
    }

    public int depth() {
        return heights.size();
    }
}
