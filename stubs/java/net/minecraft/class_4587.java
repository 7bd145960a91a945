// Stand-in for Minecraft's MatrixStack.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class class_4587 {
    private final Deque<double[]> stack = new ArrayDeque<>(List.of(new double[3]));

    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    public void method_22904(double x, double y, double z) {
        double[] top = stack.peek();
        top[0] += x;
        top[1] += y;
        top[2] += z;
    }

    public void method_22909() {
        stack.pop();
    }

    /** Host: the height it translates to, and how many entries it holds. */
    public double y() {
        return stack.peek()[1];
    }

    public int depth() {
        return stack.size();
    }
}
