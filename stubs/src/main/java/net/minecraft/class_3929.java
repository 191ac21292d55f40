// Stand-in for Minecraft's HandledScreens (MenuScreens): the screen registered for each menu type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.LoggerFactory;

public final class class_3929 {

    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    static {
        method_17542(class_3917.MERCHANT, class_492::new);
    }

    private class_3929() {}

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type,
                                                                              class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    /** The client's half of a menu the server opened: builds its copy and shows its screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void open(class_310 client, class_1703 serverMenu, class_2561 title) {
        class_3930 provider = PROVIDERS.get(serverMenu.getType());
        if (provider == null) {
            LoggerFactory.getLogger("HandledScreens").warn("Failed to create screen for menu type: {}", serverMenu.getType());
            return;
        }
        class_1661 inventory = client.field_1724.method_31548();
        client.method_1507(provider.create(serverMenu.clientCopy(inventory), inventory, title));
    }

    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
