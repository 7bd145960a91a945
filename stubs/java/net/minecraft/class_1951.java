// Stand-in for Minecraft's TickScheduler.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1951<T> {
    private final Map<Map.Entry<class_2338, T>, Long> ticks = new LinkedHashMap<>();
    private long time;

    public void method_8676(class_2338 pos, T object, int delay) {
        ticks.putIfAbsent(Map.entry(pos, object), time + delay);
    }

    /** Host: one tick on; takes out the ticks due. */
    List<Map.Entry<class_2338, T>> advance() {
        time++;
        List<Map.Entry<class_2338, T>> due = ticks.entrySet().stream().filter(tick -> tick.getValue() <= time).map(Map.Entry::getKey).toList();
        due.forEach(ticks::remove);
        return due;
    }
}
