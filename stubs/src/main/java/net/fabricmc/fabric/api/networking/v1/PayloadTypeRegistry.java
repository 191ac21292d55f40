// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload type, per direction.
// A payload crosses by being encoded with its codec and decoded again; an unregistered type fails.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B> {

    <T extends class_8710> class_8710.class_9153<? super B, T> register(class_8710.class_9154<T> id,
                                                                        class_9139<? super B, T> codec);

    static PayloadTypeRegistry<class_9129> playS2C() {
        return Impl.S2C;
    }

    static PayloadTypeRegistry<class_9129> playC2S() {
        return Impl.C2S;
    }

    final class Impl implements PayloadTypeRegistry<class_9129> {

        static final Impl S2C = new Impl("S2C");
        static final Impl C2S = new Impl("C2S");

        private final String direction;
        private final Map<class_2960, class_8710.class_9153<? super class_9129, ?>> types = new HashMap<>();

        private Impl(String direction) {
            this.direction = direction;
        }

        @Override
        public <T extends class_8710> class_8710.class_9153<? super class_9129, T> register(
                class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
            if (types.containsKey(id.id())) {
                throw new IllegalArgumentException("Packet type " + id.id() + " is already registered!");
            }
            class_8710.class_9153<? super class_9129, T> type = new class_8710.class_9153<>(id, codec);
            types.put(id.id(), type);
            return type;
        }

        public boolean isRegistered(class_2960 id) {
            return types.containsKey(id);
        }

        /** Writes the payload with its registered codec and reads it back, as the other side would. */
        @SuppressWarnings("unchecked")
        <T extends class_8710> T transfer(T payload) {
            class_2960 id = payload.method_56479().id();
            class_8710.class_9153<? super class_9129, ?> type = types.get(id);
            if (type == null) {
                throw new IllegalArgumentException("Payload type " + id + " is not registered for " + direction);
            }
            class_9139<class_9129, T> codec = (class_9139<class_9129, T>) type.codec();
            // In this stub a payload never leaves the process: it is written into one buffer and
            // read straight back from it, whereas Fabric encodes it on one side of the connection
            // and decodes it on the other.
            class_9129 buf = new class_9129();
            codec.encode(buf, payload);
            T decoded = codec.decode(buf);
            if (buf.isReadable()) {
                throw new IllegalStateException("Payload " + id + " was larger than its codec reads: "
                        + buf.readableBytes() + " bytes left");
            }
            buf.release();
            return decoded;
        }
    }
}
