// Stand-in for Minecraft's Item.
package net.minecraft;

public class class_1792 implements class_1935 {
    public class_1792(class_1793 settings) {
    }

    public class_1792 method_8389() {
        return this;
    }

    public static class class_1793 {
        /**
         * The group is ignored here.
         */
        public class_1793 method_7892(class_1761 group) {
            return this;
        }
    }
}
