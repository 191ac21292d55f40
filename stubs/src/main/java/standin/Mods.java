// Stand-in for Fabric Loader: the mods on the class path, read from their fabric.mod.json files,
// and their main and client entrypoints.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

/** The mods on the system class path, each known by its fabric.mod.json. */
public final class Mods {
    /** Read once, when the agent first asks for the mixin configs. */
    private static final List<JsonObject> MODS = modJsons();

    private Mods() {
    }

    /** Runs every mod's {@code main} entrypoints, then every mod's {@code client} entrypoints. */
    public static void initializeMods() {
        for (String name : entries("entrypoints", "main", "value")) {
            ((ModInitializer) instantiate(name)).onInitialize();
        }
        for (String name : entries("entrypoints", "client", "value")) {
            ((ClientModInitializer) instantiate(name)).onInitializeClient();
        }
    }

    /** Every mixin config the mods name, whatever environment it is for (client and server share one JVM). */
    static List<String> mixinConfigs() {
        return entries(null, "mixins", "config");
    }

    /** The entries of the array {@code section.key} (or top-level {@code key}) of every mod: strings, or objects' {@code field}. */
    private static List<String> entries(String section, String key, String field) {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : MODS) {
            JsonObject parent = section == null ? mod : mod.getAsJsonObject(section);
            if (parent == null || !parent.has(key)) {
                continue;
            }
            for (JsonElement entry : parent.getAsJsonArray(key)) {
                names.add(entry.isJsonObject() ? entry.getAsJsonObject().get(field).getAsString() : entry.getAsString());
            }
        }
        return names;
    }

    private static List<JsonObject> modJsons() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(new JsonParser().parse(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    private static Object instantiate(String className) {
        try {
            // Only a class name works here; Fabric also accepts a Class::member reference.
            Class<?> type = Class.forName(className, true, ClassLoader.getSystemClassLoader());
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }
}
