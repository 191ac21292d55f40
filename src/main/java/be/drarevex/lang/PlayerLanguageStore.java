/*
 * Keeps each player's chosen mod language in a shared concurrent map keyed by player UUID, falling
 * back to FR when nothing is stored.
 */
package be.drarevex.lang;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

public final class PlayerLanguageStore {
    private static final Map<UUID, ModLanguage> LANGUAGES = new ConcurrentHashMap<>();

    private PlayerLanguageStore() {}

    public static ModLanguage get(class_3222 player) {
        // Players who never chose a language get FR.
        return LANGUAGES.getOrDefault(player.method_5667(), ModLanguage.FR);
    }

    public static void set(class_3222 player, ModLanguage language) {
        LANGUAGES.put(player.method_5667(), language);
    }
}
