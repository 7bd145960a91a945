// Stand-in for Minecraft's SleepTask.
package net.minecraft;

public class class_4123 {
    protected boolean method_18927(class_3218 world, class_1309 entity, long time) {
        return false;
    }

    /** Host: a run, which wakes the sleeper once it should not keep running. */
    public void run(class_3218 world, class_1309 entity, long time) {
        if (!method_18927(world, entity, time)) {
            entity.method_18400();
        }
    }
}
