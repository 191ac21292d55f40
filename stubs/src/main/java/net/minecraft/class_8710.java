// Stand-in for Minecraft's CustomPayload (CustomPacketPayload): a mod's own packet.
package net.minecraft;

public interface class_8710 {

    class_9154<? extends class_8710> method_56479();

    /** The payload's channel id. */
    record class_9154<T extends class_8710>(class_2960 id) {
    }

    /** A channel id with the codec registered for it. */
    record class_9153<B, T extends class_8710>(class_9154<T> id, class_9139<B, T> codec) {
    }
}
