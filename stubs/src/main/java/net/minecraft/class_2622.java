// Stand-in for Minecraft's BlockEntityUpdateS2CPacket: the packet that tells clients about a block entity.
package net.minecraft;

public record class_2622(class_2338 pos, class_2591<?> type) implements class_2596<class_2602> {

    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.getPos(), blockEntity.getType());
    }
}
