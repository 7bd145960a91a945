// Stand-in for Minecraft's PointOfInterestType.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class class_4158 {
    private static final Map<class_2680, class_4158> field_18849 = new HashMap<>();
    /**
     * Here HOME holds one state, not every bed head state.
     */
    public static final class_4158 field_18517 = new class_4158(Set.of(class_2246.RED_BED.method_9564()));

    private final Set<class_2680> field_18850;

    private class_4158(Set<class_2680> states) {
        this.field_18850 = states;
        states.forEach(state -> field_18849.put(state, this));
    }

    /** Host. */
    public Set<class_2680> states() {
        return field_18850;
    }

    public static class_4158 typeOf(class_2680 state) {
        return field_18849.get(state);
    }
}
