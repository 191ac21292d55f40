// Stand-in for Minecraft's ServerPlayerEntity: a player on the server, with its connection.
// What the server sends arrives at once, as on the client's network thread, when this is the
// client's own player: payloads go to their receivers, and menus opening and closing are queued on
// the client's task queue, all in the order sent. Any other player keeps it in `received`.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {

    /** Kept for a player with no client here: payloads, opened menus, and CLOSE_SCREEN. */
    public static final String CLOSE_SCREEN = "close screen";

    private final MinecraftServer server;
    public final List<Object> received = new ArrayList<>();
    private int syncId;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name, new class_1661());
        this.server = server;
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** Sends a packet down this player's connection; onArrival is what the client does as it arrives. */
    public void deliver(Object packet, Runnable onArrival) {
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null && client.field_1724.serverPlayer == this) {
            onArrival.run();
        } else {
            received.add(packet);
        }
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (currentScreenHandler != null) {
            method_7346();
        }
        syncId = syncId % 100 + 1;
        class_1703 menu = factory.createMenu(syncId, inventory, this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        currentScreenHandler = menu;
        class_2561 title = factory.method_5476();
        class_310 client = class_310.method_1551();
        deliver(menu, () -> client.execute(() -> class_3929.open(client, menu, title)));
        return OptionalInt.of(syncId);
    }

    @Override
    public void method_7346() {
        class_310 client = class_310.method_1551();
        deliver(CLOSE_SCREEN, () -> client.execute(() -> client.method_1507(null)));
        onHandledScreenClosed();
    }
}
