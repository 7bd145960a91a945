// Stand-in for Minecraft's Brain.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_4095 {
    private final Map<class_4140<?>, Object> memories = new HashMap<>();
    /** Host. */
    public final Set<class_4168> activities = new HashSet<>();

    @SuppressWarnings("unchecked")
    public <U> Optional<U> method_18904(class_4140<U> type) {
        return Optional.ofNullable((U) memories.get(type));
    }

    public boolean method_18906(class_4168 activity) {
        return activities.contains(activity);
    }

    /** Host. */
    public <U> void remember(class_4140<U> type, U value) {
        memories.put(type, value);
    }
}
