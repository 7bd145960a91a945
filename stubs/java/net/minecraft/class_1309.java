// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

import java.util.Optional;

public class class_1309 {
    public class_1937 field_6002;
    private class_243 pos;
    private Optional<class_2338> sleepingPosition = Optional.empty();
    private final class_4095 brain = new class_4095();

    public class_1309(class_1937 world, class_243 pos) {
        this.field_6002 = world;
        this.pos = pos;
    }

    public class_243 method_19538() {
        return pos;
    }

    public boolean method_6113() {
        return sleepingPosition.isPresent();
    }

    public Optional<class_2338> method_18398() {
        return sleepingPosition;
    }

    public void method_18403(class_2338 pos) {
        this.pos = new class_243(pos.x() + 0.5, pos.y() + 0.6875, pos.z() + 0.5);
        this.sleepingPosition = Optional.of(pos);
    }

    public void method_18400() {
        sleepingPosition = Optional.empty();
    }

    public class_2350 method_18401() {
        return null;
    }

    private boolean method_18406() {
        // Always false here; Minecraft reports true only when the block at the sleeping position
        // is a bed.
        return false;
    }

    public class_4095 method_18868() {
        return brain;
    }

    /** Host: wakes a sleeper not in a bed. */
    public void tick() {
        if (method_6113() && !method_18406()) {
            method_18400();
        }
    }
}
