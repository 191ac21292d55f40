// Stand-in for Minecraft's BlockPos: the position of a block.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public record class_2338(int x, int y, int z) {

    /**
     * Three ints here; the game packs the position into one long.
     */
    public static final class_9139<ByteBuf, class_2338> field_48404 = class_9139.method_56437(
            (buf, pos) -> buf.writeInt(pos.x).writeInt(pos.y).writeInt(pos.z),
            buf -> new class_2338(buf.readInt(), buf.readInt(), buf.readInt()));
}
