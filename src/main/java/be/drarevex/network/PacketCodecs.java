/*
 * Stream codecs for int and boolean arrays. Each writes a length followed by the elements.
 * Decoding reads the length through FarklePayloads.readArrayLength, then reads exactly that many
 * elements into a new array.
 */
package be.drarevex.network;

import net.minecraft.class_2540;
import net.minecraft.class_9139;

/**
 * Shared PacketCodecs for mod payloads.
 */
public final class PacketCodecs {

    private PacketCodecs() {}

    /** Codec for a variable-length int array. */
    public static final class_9139<class_2540, int[]> INT_ARRAY = class_9139.method_56437(
        (buf, arr) -> {
            // A null array is written as length 0, so the receiving side decodes it as an empty
            // array, not null.
            if (arr == null) { buf.method_10804(0); return; }
            buf.method_10804(arr.length);
            for (int v : arr) buf.method_10804(v);
        },
        buf -> {
            int len = FarklePayloads.readArrayLength(buf);
            int[] arr = new int[len];
            for (int i = 0; i < len; i++) arr[i] = buf.method_10816();
            return arr;
        }
    );

    /** Codec for a variable-length boolean array. */
    public static final class_9139<class_2540, boolean[]> BOOL_ARRAY = class_9139.method_56437(
        (buf, arr) -> {
            // Uses the same null handling as INT_ARRAY: null is sent as an empty array.
            if (arr == null) { buf.method_10804(0); return; }
            buf.method_10804(arr.length);
            for (boolean v : arr) buf.method_52964(v);
        },
        buf -> {
            int len = FarklePayloads.readArrayLength(buf);
            boolean[] arr = new boolean[len];
            for (int i = 0; i < len; i++) arr[i] = buf.readBoolean();
            return arr;
        }
    );
}
