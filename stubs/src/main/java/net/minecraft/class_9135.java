// Stand-in for Minecraft's PacketCodecs (ByteBufCodecs): the codecs of plain values.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public final class class_9135 {

    public static final class_9139<ByteBuf, Boolean> field_48547 =
            class_9139.method_56437(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    public static final class_9139<ByteBuf, Byte> field_48548 =
            class_9139.method_56437((buf, value) -> buf.writeByte(value), ByteBuf::readByte);

    /** Seven bits a byte, the high bit set on every byte but the last; at most five bytes. */
    public static final class_9139<ByteBuf, Integer> field_48550 = class_9139.method_56437(
            (buf, value) -> {
                int v = value;
                while ((v & ~0x7F) != 0) {
                    buf.writeByte(v & 0x7F | 0x80);
                    v >>>= 7;
                }
                buf.writeByte(v);
            },
            buf -> {
                int value = 0;
                for (int shift = 0; shift < 35; shift += 7) {
                    byte b = buf.readByte();
                    value |= (b & 0x7F) << shift;
                    if ((b & 0x80) == 0) return value;
                }
                throw new RuntimeException("VarInt too big");
            });

    public static final class_9139<ByteBuf, byte[]> field_48987 = class_9139.method_56437(
            (buf, bytes) -> {
                field_48550.encode(buf, bytes.length);
                buf.writeBytes(bytes);
            },
            buf -> {
                // Unlike Minecraft's byte array codecs, which throw on a length past their limit,
                // this one checks no length.
                byte[] bytes = new byte[field_48550.decode(buf)];
                buf.readBytes(bytes);
                return bytes;
            });

    /**
     * Sets no length limit, unlike Minecraft's string codecs, which reject longer strings.
     */
    public static final class_9139<ByteBuf, String> field_48554 = class_9139.method_56437(
            (buf, string) -> field_48987.encode(buf, string.getBytes(StandardCharsets.UTF_8)),
            buf -> new String(field_48987.decode(buf), StandardCharsets.UTF_8));

    private class_9135() {}
}
