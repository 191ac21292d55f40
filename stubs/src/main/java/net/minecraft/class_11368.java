// Stand-in for Minecraft's ReadView (ValueInput): save data being loaded.
package net.minecraft;

import java.util.Optional;

public interface class_11368 {

    int method_71424(String key, int fallback);

    Optional<String> method_71441(String key);
}
