// Stand-in for Fabric API's ServerPlayNetworking: sends payloads to a player and runs the receivers
// of payloads that players send.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {

    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
                                                                        PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static boolean hasReceiver(class_2960 id) {
        return RECEIVERS.containsKey(id);
    }

    /**
     * Unlike Fabric API, which sends a packet over the player's connection, this stub passes the
     * payload to the player's deliver method in-process.
     */
    public static void send(class_3222 player, class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.Impl.S2C.transfer(payload);
        player.deliver(received, () -> ClientPlayNetworking.receive(received));
    }

    /** A payload that the player's client sent arrives: its receiver runs with that player. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.Impl.C2S.transfer(payload);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(received.method_56479().id());
        if (handler != null) {
            handler.receive(received, new ContextImpl(player.getServer(), player));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Fabric API's Context also has responseSender(); this stub lacks it.
     */
    public interface Context {
        MinecraftServer server();

        class_3222 player();
    }

    private record ContextImpl(MinecraftServer server, class_3222 player) implements Context {
    }
}
