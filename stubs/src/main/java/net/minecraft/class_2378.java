// Stand-in for Minecraft's Registry: ids mapped to values, one map per kind of thing.
package net.minecraft;

public interface class_2378<T> {

    /** Adds an entry; an id can be taken once. */
    void add(class_2960 id, T value);

    T get(class_2960 id);

    class_2960 getId(T value);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        return method_10230(registry, key.value(), entry);
    }
}
