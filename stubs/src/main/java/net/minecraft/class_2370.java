// Stand-in for Minecraft's SimpleRegistry (MappedRegistry): a registry held in two maps.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {

    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    @Override
    public void add(class_2960 id, T value) {
        // Minecraft also rejects a value already registered; this stub checks ids only.
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
        }
        byId.put(id, value);
        ids.put(value, id);
    }

    @Override
    public T get(class_2960 id) {
        return byId.get(id);
    }

    @Override
    public class_2960 getId(T value) {
        return ids.get(value);
    }
}
