// Stand-in for Minecraft's save data (NBT behind ValueOutput and ValueInput): a key/value store.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_11368;
import net.minecraft.class_11372;

public final class SaveData implements class_11368, class_11372 {

    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public void method_71465(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void method_71469(String key, String value) {
        values.put(key, value);
    }

    @Override
    public int method_71424(String key, int fallback) {
        return values.get(key) instanceof Integer value ? value : fallback;
    }

    @Override
    public Optional<String> method_71441(String key) {
        return values.get(key) instanceof String value ? Optional.of(value) : Optional.empty();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
